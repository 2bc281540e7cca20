/*
 * Carousel item whose two picture setters build a full address by putting ClientHelper.SERVER_HOST
 * and "ICourseFiles" before the given path.
 */
package com.quavevan.model;

import com.quavevan.util.ClientHelper;

/**
 * 轮播图
 *
 */
public class CursorModel {

	private String picUrl;
	private String appPicUrl;
	public String isEndCourseDate;
	public String applyDateTime;
	public String courseInfoId;
	public String courseTitle;
	public String descAttach;

	public String getAppPicUrl() {
		return appPicUrl;
	}

	public void setAppPicUrl(String appPicUrl) {
		// Passing an already full address adds the prefix twice, and a null path becomes the text
		// "null".
		this.appPicUrl = ClientHelper.SERVER_HOST + "ICourseFiles" + appPicUrl;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = ClientHelper.SERVER_HOST + "ICourseFiles" + picUrl;
	}

}
