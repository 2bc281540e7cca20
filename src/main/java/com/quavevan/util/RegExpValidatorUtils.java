package com.quavevan.util;

import java.util.regex.Pattern;

/**
 * 正则校验
 */
public class RegExpValidatorUtils {

	/** name@host.domain; only characters that go into a URL query unescaped. */
	private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9_.-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)+$");

	/**
	 * 是否是邮箱地址
	 */
	public static boolean isEmail(String str) {
		return str != null && EMAIL.matcher(str).matches();
	}
}
