package com.lanrobex.chart;

/**
 * How a line is made of parallel strokes (a:ln cmpd): one, two, thick then thin, thin then thick,
 * or three.
 */
public enum CompoundType {
	SINGLE_LINE, DOUBLE_LINE, THICK_THIN, THIN_THICK, TRIPLE
}
