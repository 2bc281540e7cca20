package com.lanrobex.chart;

/**
 * "Heading 1 Char": the run look of heading 1, for text in other paragraphs.
 */
final class Heading1CharStyle extends BuiltInStyle {
	Heading1CharStyle(int defaultParagraphFontId) {
		super("Heading 1 Char", CHARACTER, defaultParagraphFontId, "heading 1");
		setHeadingRun();
	}
}
