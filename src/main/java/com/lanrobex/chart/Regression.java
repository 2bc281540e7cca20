package com.lanrobex.chart;

/**
 * The regression type of a trendline; a leaf of the chart model.
 */
public class Regression extends ChartElement3 {
}
