package com.lanrobex.chart;

import android.text.TextUtils;

public final class StringUtils {
	/**
	 * True for null as well as a zero-length string; a string of only spaces is not empty.
	 */
	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	/**
	 * Replaces every character that is not graphic, other than space, newline
	 * and tab, with {@code ' '}.
	 * 
	 * @param text
	 *            must not be {@code null}
	 */
	public static String replaceNonPrintable(String text) {
		char[] chars = text.toCharArray();
		StringBuilder sb = new StringBuilder();
		for (char c : chars) 
			if (!TextUtils.isGraphic(c) && c != ' ' && c != '\n' && c != '\t') 
				sb.append(' ');
			else 
				sb.append(c);
		
		return sb.toString();
	}

}
