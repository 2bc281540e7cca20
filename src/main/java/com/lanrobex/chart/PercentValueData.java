package com.lanrobex.chart;

/**
 * A percentage colour transform (sat, lum, red, green, blue and their Off and Mod forms); its tag
 * name says which; val is the percentage as written.
 */
public class PercentValueData extends ChartElement3 {
	public String val;
}
