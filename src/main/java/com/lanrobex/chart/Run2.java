package com.lanrobex.chart;

/**
 * A text run of a DrawingML paragraph (a:r): its run properties and its text.
 */
public class Run2 extends ChartElement3 {
	public RunProperties runProperties;
	public String text;
}
