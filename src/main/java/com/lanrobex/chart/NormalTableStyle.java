package com.lanrobex.chart;

/**
 * "Normal Table": the table style tables without one use.
 */
final class NormalTableStyle extends BuiltInStyle {
	NormalTableStyle() {
		super("Normal Table", TABLE, -1, null);
	}
}
