/*
 * Course summary data: eight String properties (id, title, two dates, an end flag, picture
 * address, description and choose status). Each defaults to an empty string and is exposed through
 * plain getters and setters.
 */
package com.quavevan.model;

/**
 * 课程资料
 * 
 */
public class CourseMater {
	//课程信息编号
	private String courseInfoId = "";
	//课程名称
	private String courseTitle = "";
	//课程开始时间
	private String beginCourseDate = "";
	//课程结束时间
	private String endCourseDate = "";
	//是否结束
	private String isEndCourseDate = "";
	//首页图片地址
	private String indexPicUrl = "";
	//描述
	private String descAttach = "";
	//课程状态
	private String courseChooseStatus = "";
	
	public String getCourseInfoId() {
		return courseInfoId;
	}
	public void setCourseInfoId(String courseInfoId) {
		this.courseInfoId = courseInfoId;
	}
	public String getCourseTitle() {
		return courseTitle;
	}
	public void setCourseTitle(String courseTitle) {
		this.courseTitle = courseTitle;
	}
	/**
	 * Dates are held as raw strings that nothing here parses or checks, so comparing them compares
	 * text, not time.
	 */
	public String getBeginCourseDate() {
		return beginCourseDate;
	}
	public void setBeginCourseDate(String beginCourseDate) {
		this.beginCourseDate = beginCourseDate;
	}
	public String getEndCourseDate() {
		return endCourseDate;
	}
	public void setEndCourseDate(String endCourseDate) {
		this.endCourseDate = endCourseDate;
	}
	/**
	 * The end flag is also text, not a boolean, so callers compare its string value.
	 */
	public String getIsEndCourseDate() {
		return isEndCourseDate;
	}
	public void setIsEndCourseDate(String isEndCourseDate) {
		this.isEndCourseDate = isEndCourseDate;
	}
	/**
	 * The picture address is stored exactly as set, without the host prefix that CursorModel adds.
	 */
	public String getIndexPicUrl() {
		return indexPicUrl;
	}
	public void setIndexPicUrl(String indexPicUrl) {
		this.indexPicUrl = indexPicUrl;
	}
	public String getDescAttach() {
		return descAttach;
	}
	public void setDescAttach(String descAttach) {
		this.descAttach = descAttach;
	}
	public String getCourseChooseStatus() {
		return courseChooseStatus;
	}
	public void setCourseChooseStatus(String courseChooseStatus) {
		this.courseChooseStatus = courseChooseStatus;
	}
	
}
