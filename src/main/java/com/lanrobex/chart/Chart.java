package com.lanrobex.chart;

/**
 * The chart element of a chartSpace.
 */
public class Chart extends ChartElement3 {
}
