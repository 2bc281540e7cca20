package com.lanrobex.chart;

/**
 * The outline of a shape's properties.
 */
public class LineProps extends ChartElement3 {
}
