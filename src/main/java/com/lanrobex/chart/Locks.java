package com.lanrobex.chart;

/**
 * The path shade (path) of a gradient fill: its path kind (shape, circle, rect) as written, and
 * the rectangle its start fills (fillToRect), null when absent.
 */
public class Locks extends ChartElement3 {
	public String path;
	public TextProps fillToRect;
}
