package com.lanrobex.chart;

/**
 * "heading 1", based on Normal and linked to "Heading 1 Char": outline level 0 (key 100), kept
 * with the next paragraph (104), 24 points before (112, in twips) and none after (114).
 */
final class Heading1Style extends BuiltInStyle {
	Heading1Style(int normalStyleId) {
		super("heading 1", PARAGRAPH, normalStyleId, "Heading 1 Char");
		paragraphProperties.put(100, Angle.ZERO);
		paragraphProperties.put(104, BoolProperty.TRUE);
		paragraphProperties.put(112, Angle.of(480));
		paragraphProperties.put(114, Angle.ZERO);
		setHeadingRun();
	}
}
