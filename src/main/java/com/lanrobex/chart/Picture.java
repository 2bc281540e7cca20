package com.lanrobex.chart;

/**
 * A picture child of a data point or series model; the models keep the last one.
 */
public class Picture extends ChartElement3 {
}
