package com.lanrobex.chart;

import java.util.ArrayList;
import java.util.List;

/**
 * The paragraph converter's helpers: the text of a record, the strings pooled by index, and the
 * record codes of alignments, number schemes and tab stops as the engine's values.
 */
public final class TextUtil {
	/**
	 * The end of a paragraph in a text record.
	 */
	public static final String CR = "\r";

	private static final List<String> POOL = new ArrayList<String>();

	private TextUtil() {
	}

	public static String toText(char[] data) {
		return new String(data);
	}

	/**
	 * The index of text in the pool, added at the end when it is not there yet.
	 */
	public static synchronized short pool(String text) {
		int index = POOL.indexOf(text);
		if (index < 0) {
			index = POOL.size();
			POOL.add(text);
		}
		return (short) index;
	}

	/**
	 * The pooled string at index, or "" where the pool has none.
	 */
	public static synchronized String getPooledString(int index) {
		return index >= 0 && index < POOL.size() ? POOL.get(index) : "";
	}

	/**
	 * 0 left, 1 centre, 2 right, 3 justify, 4 distributed, 5 Thai distributed, 6 justify low; any
	 * other code is left.
	 */
	public static TextAlignments.Horizontal toAlignment(int code) {
		TextAlignments.Horizontal[] values = TextAlignments.Horizontal.values();
		return code >= 0 && code < values.length ? values[code] : TextAlignments.Horizontal.Left;
	}

	/**
	 * 0 baseline, 1 top, 2 centre, 3 bottom; any other code is automatic.
	 */
	public static TextAlignments.FontAlign toFontAlignment(int code) {
		switch (code) {
		case 0:
			return TextAlignments.FontAlign.Baseline;
		case 1:
			return TextAlignments.FontAlign.Top;
		case 2:
			return TextAlignments.FontAlign.Center;
		case 3:
			return TextAlignments.FontAlign.Bottom;
		default:
			return TextAlignments.FontAlign.Automatic;
		}
	}

	/**
	 * A list's number format (NumberingStyle.scheme: 0 decimal, 1 and 2 upper and lower roman, 3
	 * and 4 upper and lower letters); any other is decimal.
	 */
	public static NumberScheme toNumberScheme(int scheme) {
		switch (scheme) {
		case 1:
			return NumberScheme.RomanUcPeriod;
		case 2:
			return NumberScheme.RomanLcPeriod;
		case 3:
			return NumberScheme.AlphaUcPeriod;
		case 4:
			return NumberScheme.AlphaLcPeriod;
		default:
			return NumberScheme.ArabicPeriod;
		}
	}

	/**
	 * 0 left, 1 centre, 2 right, 3 decimal; any other code is left.
	 */
	public static TabStop.Alignment toTabAlignment(int code) {
		TabStop.Alignment[] values = TabStop.Alignment.values();
		return code >= 0 && code < values.length ? values[code] : TabStop.Alignment.Left;
	}
}
