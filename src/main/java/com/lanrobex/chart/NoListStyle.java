package com.lanrobex.chart;

/**
 * "No List": the numbering style of paragraphs without numbering.
 */
final class NoListStyle extends BuiltInStyle {
	NoListStyle() {
		super("No List", NUMBERING, -1, null);
	}
}
