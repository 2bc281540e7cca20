package com.quavevan.util;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 *	日期标准转换类
 */
@SuppressLint("SimpleDateFormat")
public class DateUtil {
	
	// 自己的日期格式 yyyy年MM月dd日
	private static SimpleDateFormat  formatyyyyMMdd;
	// 自己的日期格式 yyyy-MM-dd
	private static SimpleDateFormat  formatyyyy_MM_dd;
	// 自己的日期格式 yyyyMMddkkmmss
	private static SimpleDateFormat  formatyyyyMMddkkmmss;
	// 自己的日期格式  mm:ss
	private static SimpleDateFormat  formatmmss;
	
	/**
	 * 工具类，不可实例化
	 */
	private DateUtil(){
		
	}
	
	/**
	 * 日期yyyy年MM月dd日
	 * @param time
	 * @return yyyy年MM月dd日格式
	 */
	public static String getyyyyMMdd(long time){
		// Each formatter is built on its first call and then reused. It uses the default locale
		// and time zone.
		if(formatyyyyMMdd == null) formatyyyyMMdd = new SimpleDateFormat("yyyy年MM月dd日");
		return formatyyyyMMdd.format(new Date(time));
	}
	/**
	 * 日期yyyy-MM-dd
	 * @param time
	 * @return yyyy-MM-dd格式
	 */
	public static String getyyyy_MM_dd(long time){
	    if(formatyyyy_MM_dd==null)formatyyyy_MM_dd=new SimpleDateFormat("yyyy-MM-dd");
	    return formatyyyy_MM_dd.format(new Date(time));
	}
	
	/**
	 * 日期yyyyMMddkkmmss
	 * @param time
	 * @return yyyyMMddkkmmss格式
	 */
	public static String  getyyyyMMddkkmmss(long time){
		// HH is the hour of day from 0 to 23, so a time of 00:05:09 is written with hour "00", as
		// in "...000509".
		if(formatyyyyMMddkkmmss == null) formatyyyyMMddkkmmss = new SimpleDateFormat("yyyyMMddHHmmss");
		return formatyyyyMMddkkmmss.format(new Date(time));
	}
	
	/**
	 * 日期mm:ss
	 * @param time
	 * @return mm:ss格式
	 */
	public static String getmmss(long time){
		// Only the minutes and seconds of the clock time are kept. In a whole-hour time zone,
		// 125000 ms gives "02:05", and any hours are dropped.
		if(formatmmss == null) formatmmss = new SimpleDateFormat("mm:ss");
		return formatmmss.format(new Date(time));
	}
	/**
	 * 日期yyyy-MM-dd
	 * @param date
	 * @return yyyy-MM-dd格式
	 */
	public static String getData(String date){
		// The deprecated Date(String) constructor throws IllegalArgumentException on text it
		// cannot parse.
		if(formatyyyy_MM_dd==null)formatyyyy_MM_dd=new SimpleDateFormat("yyyy-MM-dd");
		return formatyyyy_MM_dd.format(new Date(date));
	}
}
