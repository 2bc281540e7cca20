package com.lanrobex.chart;

/**
 * The shading of a run, paragraph or cell (w:shd): its pattern (val), the pattern's colour and the
 * fill colour, each as an RGB value or a theme colour with its tint and shade, as written.
 */
public class ColorElement extends ChartElement3 {
	public String pattern;
	public String color;
	public String themeColor;
	public String themeTint;
	public String themeShade;
	public String fill;
	public String themeFill;
	public String themeFillTint;
	public String themeFillShade;
}
