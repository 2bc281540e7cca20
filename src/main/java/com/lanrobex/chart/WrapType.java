package com.lanrobex.chart;

/**
 * How a shape sits in the text: in the line (Inline), with the text wrapping around it (Square,
 * Tight, Through), on lines of its own (TopAndBottom), behind the text (LineInTextBelow) or over
 * it (FloatOverText). UnKnown marks an object that has no wrapping.
 */
public enum WrapType {
	Inline,
	Square,
	Tight,
	Through,
	TopAndBottom,
	LineInTextBelow,
	FloatOverText,
	UnKnown
}
