package com.lanrobex.chart;

/**
 * A tab stop (w:tab in w:tabs): its kind (val), position in twips (pos) and leader, as written.
 */
public class TabElement extends ChartElement3 {
	public String val;
	public String pos;
	public String leader;
}
