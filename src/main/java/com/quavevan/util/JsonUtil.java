/*
 * Thin wrappers over fastjson's JSON.parseObject and JSON.parseArray that turn a JSON string into
 * one object or a list of the given class.
 */
package com.quavevan.util;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * JSON 解析（fastjson）
 */
public class JsonUtil {

	public static <T> T jsonStringToObject(String json, Class<T> clazz) {
		return JSON.parseObject(json, clazz);
	}

	/**
	 * 返回的是 ArrayList，调用方会强转
	 */
	public static <T> List<T> jsonArrayStringToList(String json, Class<T> clazz) {
		return JSON.parseArray(json, clazz);
	}
}
