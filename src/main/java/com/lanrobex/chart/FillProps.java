package com.lanrobex.chart;

/**
 * The fill of a shape's properties.
 */
public class FillProps extends ChartElement3 {
}
