package com.quavevan.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable, so PersonTestInfo and JsonDate must stay Serializable too; int fields default to 0
 * and personTestList may be null.
 */
public class TestInfo implements Serializable{

	/**
	 * 训练编号
	 */
	public String selfExamId;
	/**
	 * 可重复次数
	 */
	public int repeatNumber;
	/**
	 * 考试主题
	 */
	public String selfExamTitle;
	/**
	 * 训练描述
	 */
	public String selfExamDescription;
	/**
	 * 课程编号
	 */
	public String courseInfoId;
	/**
	 * 策略名称
	 */
	public String testPaperTacticsName;
	/**
	 * 开始时间
	 */
	public JsonDate beginDate;
	/**
	 * 结束时间
	 */
	public JsonDate endDate;
	/**
	 * 开始时间差
	 */
	public int beginDiffTime;
	/**
	 * 结束时间差
	 */
	public int endDiffTime;
	/**
	 * 练习时间
	 */
	public int answerTime;
	/**
	 * 进行的状态
	 */
	public int isUndone;
	/**
	 * 个人成绩列表 自我训练信息
	 */
	public ArrayList<PersonTestInfo> personTestList;
	/**
	 * 训练次数
	 */
	public int stuSelfExamCount;
	/**
	 * 训练最低答题分数
	 */
	public int stuSelfExamMinScore;
	/**
	 * 训练最高答题分数
	 */
	public int stuSelfExamMaxScore;
	/**
	 * 训练平均答题分数
	 */
	public int stuSelfExamAvgScore;
	/**
	 * 试卷名称
	 */
	public String testPaperName;
	/**
	 * 试卷id
	 */
	public String testPaperId;
	/**
	 * 试卷策略
	 */
	public String testPaperTacticsId;
}
