package com.lanrobex.chart;

/**
 * How far a trendline is projected forward or backward; a leaf of the chart model.
 */
public class Forecast extends ChartElement3 {
}
