package com.lanrobex.chart;

/**
 * The underline of a run (w:u): its kind (val) and colour, as an RGB value or a theme colour with its
 * tint and shade, as written.
 */
public class HighlightElement extends ChartElement3 {
	public String val;
	public String color;
	public String themeColor;
	public String themeTint;
	public String themeShade;
}
