package com.lanrobex.chart;

/**
 * The fill of an element that holds one fill choice, such as the underline fill (a:uFill).
 */
public class Warp extends ChartElement3 {
	/**
	 * The fill read (Bullet, TextEffects, Connector, Style or Strike); a later one replaces it.
	 */
	public ChartElement3 fill;

	@Override
	public void addChild(ChartElement3 child) {
		fill = child;
	}
}
