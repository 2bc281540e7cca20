/*
 * Directory-tree node holding an id, a parent id, a name, a display depth and a child list that
 * starts empty and grows through insertNode.
 */
package com.quavevan.data.dao;

import java.util.ArrayList;

/**
 * 目录树节点
 */
public class CourseNode {

	long gID = -1;
	long gPID = -1;
	String gName = null;
	int level = 0;

	ArrayList<CourseNode> gChildList = null;

	public CourseNode(long ID, long PID, String name) {
		gID = ID;
		gPID = PID;
		gName = name;

		gChildList = new ArrayList<CourseNode>();
	}

	public ArrayList<CourseNode> getgChildList() {
		return gChildList;
	}

	public void setgChildList(ArrayList<CourseNode> gChildList) {
		this.gChildList = gChildList;
	}

	public void insertNode(CourseNode node) {
		this.gChildList.add(node);
	}

	/**
	 * 是否为node的父节点
	 * 
	 * @param node
	 */
	public boolean isParent(CourseNode node) {
		// True when the given node's parent id equals this node's id; a null argument throws
		// NullPointerException.
		return this.getID() == node.getPID();
	}

	/**
	 * 是否为根节点
	 */
	public boolean isTop() {
		// A parent id of 0 marks a top-level node, and Directory uses this to fill its top list.
		return gPID == 0;
	}

	public long getID() {
		return this.gID;
	}

	public long getPID() {
		return this.gPID;
	}

	public String getName() {
		return this.gName;
	}

	public ArrayList<CourseNode> getChlidList() {
		return this.gChildList;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getLevel() {
		return this.level;
	}

}
