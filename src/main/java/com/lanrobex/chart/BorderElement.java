package com.lanrobex.chart;

/**
 * A border (w:bdr of a run, the sides of a paragraph's, table's or cell's borders): its style (val),
 * width (sz) and colour, as an RGB value or a theme colour with its tint and shade, as written.
 */
public class BorderElement extends ChartElement3 {
	public String style;
	public String color;
	public String themeColor;
	public String themeTint;
	public String themeShade;
	public String size;
}
