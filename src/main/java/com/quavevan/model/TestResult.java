/*
 * Holds one student's self-exam result: the total score, the id of the self-exam record and one
 * true/false flag per question.
 */
package com.quavevan.model;

import java.util.List;

public class TestResult {
	public int selfExamScore;
	public String stuSelfExamInfoId;
	/**
	 * The public fields and the setters write the same state; the setter keeps the list reference
	 * it is given.
	 */
	public List<Boolean> stuCorrectList; 
	public int getSelfExamScore() {
		return selfExamScore;
	}
	public void setSelfExamScore(int selfExamScore) {
		this.selfExamScore = selfExamScore;
	}
	public String getStuSelfExamInfoId() {
		return stuSelfExamInfoId;
	}
	public void setStuSelfExamInfoId(String stuSelfExamInfoId) {
		this.stuSelfExamInfoId = stuSelfExamInfoId;
	}
	public List<Boolean> getStuCorrectList() {
		return stuCorrectList;
	}
	public void setStuCorrectList(List<Boolean> stuCorrectList) {
		this.stuCorrectList = stuCorrectList;
	}
	
	

}
