package com.lanrobex.chart;

/**
 * The border style of a chart line; a new LineProperty draws a Single one.
 */
public enum LineStyle {
	Single
}
