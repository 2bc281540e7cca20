package com.lanrobex.chart;

/**
 * Lower-case Roman numerals for list numbers.
 */
final class NumberText {
	private static final int[] VALUES = {1000, 900, 500, 400, 100, 90, 50, 40, 10, 9, 5, 4, 1};
	private static final String[] DIGITS = {"m", "cm", "d", "cd", "c", "xc", "l", "xl", "x", "ix", "v", "iv", "i"};

	/**
	 * 14 gives "xiv". Numbers below 1 have no Roman form and give their decimal text.
	 */
	public static String format(int number) {
		if (number < 1) {
			return Integer.toString(number);
		}
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < VALUES.length; i++) {
			for (; number >= VALUES[i]; number -= VALUES[i]) {
				sb.append(DIGITS[i]);
			}
		}
		return sb.toString();
	}
}
