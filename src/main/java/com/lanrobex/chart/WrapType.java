package com.lanrobex.chart;

/**
 * How a shape sits in the text: in the line (Inline), with the text wrapping around it (Square,
 * Tight, Through), on lines of its own (TopAndBottom), behind the text (LineInTextBelow) or over
 * it (FloatOverText). UnKnown marks an object that has no wrapping. Its layer level is the layer
 * it is drawn in: 0 behind the text, 1 with it, 2 over it.
 */
public enum WrapType {
	Inline,
	Square,
	Tight,
	Through,
	TopAndBottom,
	LineInTextBelow,
	FloatOverText,
	UnKnown;

	public int getLayerLevel() {
		return this == LineInTextBelow ? 0 : this == FloatOverText ? 2 : 1;
	}
}
