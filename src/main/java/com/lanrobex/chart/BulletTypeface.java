package com.lanrobex.chart;

/**
 * A DrawingML element read for its val, as written.
 */
public class BulletTypeface extends ChartElement3 {
	public String value;
}
