package com.lanrobex.chart;

/**
 * A marker child of the plot area model; the model keeps every one, in order.
 */
public class Marker extends ChartElement3 {
}
