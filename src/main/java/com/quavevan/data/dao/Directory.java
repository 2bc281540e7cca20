/*
 * Parses a JSON array text into a flat list of CourseNode objects and keeps the top-level ones
 * separately. Children are found by scanning the flat list by parent id. print walks that relation
 * depth first and appends each node, with its depth as level, to a list kept on this instance.
 */
package com.quavevan.data.dao;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 目录树
 */
public class Directory {

	ArrayList<CourseNode> gAllCourse = null; // 目录树中结点列表
	ArrayList<CourseNode> gTopCourse = null; // 顶层结点列表

	ArrayList<CourseNode> finallist = new ArrayList<CourseNode>();// 最终的树目录
	int times = 0;// 调用次数

	public Directory(String jsonArray) throws JSONException {
		gAllCourse = new ArrayList<CourseNode>();
		gTopCourse = new ArrayList<CourseNode>();
		JSONArray result = new JSONArray(jsonArray);
		for (int i = 0; i < result.length(); i++) {
			// Each element must be an object with id, pId and name; otherwise a JSONException or
			// ClassCastException aborts construction.
			JSONObject temp = (JSONObject) result.get(i);
			long id = temp.getLong("id");
			long pID = temp.getLong("pId");
			String name = temp.getString("name");
			CourseNode currentNode = new CourseNode(id, pID, name);
			gAllCourse.add(currentNode);
			if (currentNode.isTop()) {
				gTopCourse.add(currentNode);
			}
		}
	}

	public ArrayList<CourseNode> getTopCourse() {
		return gTopCourse;
	}

	/**
	 * 获得id为parentID的节点的所有子节点
	 * 
	 * @param parentID
	 */
	public ArrayList<CourseNode> getChildList(long parentID) {
		ArrayList<CourseNode> list = new ArrayList<CourseNode>();
		for (int i = 0; i < gAllCourse.size(); i++) {
			CourseNode node = gAllCourse.get(i);
			if (node.getPID() == parentID) {
				list.add(node);
			}
		}
		return list;
	}
	/**
	 * 获取指定目录树中某节点下的所有子孙节点（先序，level为层级，子节点为0），目录树为空时返回finallist
	 * 
	 * @param gAllCourse 目录树
	 * @param allCourse 父节点id
	 */
	public ArrayList<CourseNode> print(Directory gAllCourse, long allCourse) {
		if (gAllCourse != null) {
			ArrayList<CourseNode> nodeList = gAllCourse.getChildList(allCourse);
			for (CourseNode node : nodeList) {
				// Example: print(d, 0) on top node A with child B, then top node C, gives A at
				// level 0, B at 1 and C at 0; later calls keep appending to the same finallist.
				node.setLevel(times);
				finallist.add(node);
				times++;
				print(gAllCourse, node.getID());
				times--;
			}

			return finallist;
		} else {

			return finallist;
		}
	}
}
