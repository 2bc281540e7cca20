package com.lanrobex.chart;

/**
 * "Normal": the paragraph style the others are based on; it sets nothing of its own.
 */
final class NormalStyle extends BuiltInStyle {
	NormalStyle() {
		super("Normal", PARAGRAPH, -1, null);
	}
}
