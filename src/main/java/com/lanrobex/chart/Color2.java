package com.lanrobex.chart;

/**
 * A w:color element: val (RGB hex or auto) and the theme colour with its tint and shade, as written.
 */
public class Color2 extends ChartElement3 {
	public String val;
	public String themeColor;
	public String themeTint;
	public String themeShade;
}
