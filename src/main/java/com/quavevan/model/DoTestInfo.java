/*
 * Data for one question of a fetched test, mostly in public fields: its type, score and text, the
 * selectable options, and the student's answers and result.
 */
package com.quavevan.model;

import java.util.List;

/**
 * 领取试卷后，试卷对应的信息
 * 
 *
 */
public class DoTestInfo {

	//题目类型
	public int basicQuestionTypesId;
	//单题分值
	public int scorePerQuestion;
	//问题
	public String testQuestionDescription;
	//答案列表
	public List<QuestionModel> selectAnswerList;
	
	public List<Answer> stuAnswerList;
	public String stuSelfExamInfoId;
	public String tacticsStuSelfExamInfoId;
	public String testQuestionsId;
	// 解题过程
	public String solutionProcess;
	// 问题是否回答正确
	public boolean isCorrect = false;
	public int questionScore;

	public int getBasicQuestionTypesId() {
		return basicQuestionTypesId;
	}

	public void setBasicQuestionTypesId(int basicQuestionTypesId) {
		this.basicQuestionTypesId = basicQuestionTypesId;
	}

	public int getScorePerQuestion() {
		return scorePerQuestion;
	}

	public void setScorePerQuestion(int scorePerQuestion) {
		this.scorePerQuestion = scorePerQuestion;
	}

	/**
	 * getQuestion and setQuestion read and write testQuestionDescription, so the public field and
	 * these accessors hold the same value.
	 */
	public String getQuestion() {
		return testQuestionDescription;
	}

	public void setQuestion(String question) {
		this.testQuestionDescription = question;
	}

	/**
	 * getAnswer returns selectAnswerList, the option list, not the student's answers in
	 * stuAnswerList.
	 */
	public List<QuestionModel> getAnswer() {
		return selectAnswerList;
	}

	public void setAnswer(List<QuestionModel> answer) {
		this.selectAnswerList = answer;
	}
}
