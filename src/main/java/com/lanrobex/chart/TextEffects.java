package com.lanrobex.chart;

import java.util.Collections;
import java.util.Iterator;

/**
 * A DrawingML solid fill (a:solidFill), or a colour slot of the same content (a:fgClr, a:bgClr):
 * one colour element.
 */
public class TextEffects extends ChartElement3 {
	/**
	 * The colour element; a later one replaces it.
	 */
	public ChartElement3 color;

	/**
	 * The colour element alone, as the walks over a stop's or a highlight's children take it.
	 */
	public final Iterator<ChartElement3> childIterator() {
		return color == null ? Collections.<ChartElement3>emptyIterator() : Collections.singletonList(color).iterator();
	}

	@Override
	public void addChild(ChartElement3 child) {
		color = child;
	}
}
