/*
 * Serializable wrapper around one long time value in milliseconds.
 */
package com.quavevan.model;

import java.io.Serializable;

/**
 * json的可序列化对象
 */
public class JsonDate implements Serializable{

	public long time;//毫秒值

	public long getTime() {
		return time;
	}
}
