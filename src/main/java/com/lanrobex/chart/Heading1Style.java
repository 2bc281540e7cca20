package com.lanrobex.chart;

/**
 * "heading 1", based on Normal and linked to "Heading 1 Char": kept with the next paragraph and
 * whole, 24 points before and none after.
 */
final class Heading1Style extends BuiltInStyle {
	Heading1Style(int normalStyleId) {
		super("heading 1", PARAGRAPH, normalStyleId, "Heading 1 Char");
		properties.set(222, BoolProperty.TRUE);
		properties.set(223, BoolProperty.TRUE);
		properties.set(203, Angle.valueOf(480));
		properties.set(204, Angle.DEFAULT);
		setHeadingRun();
	}
}
