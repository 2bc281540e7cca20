package com.lanrobex.chart;

/**
 * A DrawingML solid fill (a:solidFill), or a colour slot of the same content (a:fgClr, a:bgClr):
 * one colour element.
 */
public class TextEffects extends ChartElement3 {
	/**
	 * The colour element; a later one replaces it.
	 */
	public ChartElement3 color;

	@Override
	public void addChild(ChartElement3 child) {
		color = child;
	}
}
