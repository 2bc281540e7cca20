package com.lanrobex.chart;

/**
 * The direction of a bar chart group's bars (c:barDir): horizontal bars or vertical columns.
 */
public enum ChartType {
	Bar, Column
}
