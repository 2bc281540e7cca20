package com.quavevan.model;

/**
 * 学生答案
 */
public class Answer {

	// 学生选中答案
	public String stuAnswer;
}
