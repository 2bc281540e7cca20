/*
 * Serializable record of one self-exam attempt; its JsonDate fields are Serializable too, so the
 * whole object serializes.
 */
package com.quavevan.model;

import java.io.Serializable;

public class PersonTestInfo implements Serializable{

	public JsonDate selfExamBeginTime;
	public JsonDate selfExamEndTime;
	public String selfExamId;
	public String stuSelfExamInfoId;
	public int selfExamScore;
	public String courseToUserRoleId;

}
