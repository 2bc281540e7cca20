/*
 * One answer option of a question, with ifCorrect and isSelect both starting false.
 */
package com.quavevan.model;

/**
 * 问题
 *
 */

public class QuestionModel {

	public String testQuestionAnswerId;
	public String testQuestionsId;
	public String testQuestionAnswerDescription;
	public boolean ifCorrect;
	public boolean isSelect = false;

}
