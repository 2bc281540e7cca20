package com.lanrobex.chart;

/**
 * "Plain Text", based on Normal and linked to "Plain Text Char": text as typed, at 10.5 points.
 */
final class PlainTextStyle extends BuiltInStyle {
	PlainTextStyle(int normalStyleId, ChartSettings2 settings) {
		super("Plain Text", PARAGRAPH, normalStyleId, "Plain Text Char");
		properties.set(107, Angle.valueOf(21));
	}
}
