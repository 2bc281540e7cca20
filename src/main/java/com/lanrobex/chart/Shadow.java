package com.lanrobex.chart;

/**
 * A shadow child of the plot area model; the model keeps the last one.
 */
public class Shadow extends ChartElement3 {
}
