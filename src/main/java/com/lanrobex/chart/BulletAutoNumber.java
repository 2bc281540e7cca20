package com.lanrobex.chart;

/**
 * A DrawingML element read for its int val.
 */
public class BulletAutoNumber extends ChartElement3 {
	public Integer value;
}
