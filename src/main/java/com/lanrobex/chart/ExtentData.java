package com.lanrobex.chart;

/**
 * A size in EMU (wp:extent, a:ext): cx and cy.
 */
public class ExtentData extends ChartElement3 {
	public Long cx;
	public Long cy;
}
