package com.lanrobex.chart;

/**
 * A bubble child of a data point or series model; the models keep the last one.
 */
public class Bubble extends ChartElement3 {
}
