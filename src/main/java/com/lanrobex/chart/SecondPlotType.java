package com.lanrobex.chart;

/**
 * The second plot of an of-pie chart (c:ofPieType): a bar or a pie.
 */
public enum SecondPlotType {
	Bar, Pie
}
