package com.lanrobex.chart;

/**
 * A tracked change of a paragraph mark's run properties (w:rPrChange in the rPr of a pPr): its
 * author and date, as written, and the run properties before the change.
 */
public class RunShadowElement extends ChartElement3 {
	public String author;
	public String date;
	public RunPropertiesNode properties;
}
