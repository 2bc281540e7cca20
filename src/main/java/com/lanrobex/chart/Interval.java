package com.lanrobex.chart;

/**
 * The period of a moving-average trendline; a leaf of the chart model.
 */
public class Interval extends ChartElement3 {
}
