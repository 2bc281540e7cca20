package com.lanrobex.chart;

/**
 * "Plain Text Char": the run look of Plain Text, 10.5 points.
 */
final class PlainTextCharStyle extends BuiltInStyle {
	PlainTextCharStyle(int defaultParagraphFontId, ChartSettings2 settings) {
		super("Plain Text Char", CHARACTER, defaultParagraphFontId, "Plain Text");
		properties.set(107, Angle.valueOf(21));
	}
}
