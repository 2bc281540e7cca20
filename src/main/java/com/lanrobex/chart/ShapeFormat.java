package com.lanrobex.chart;

/**
 * The shape format child of the plot area model; the model keeps the last one.
 */
public class ShapeFormat extends ChartElement3 {
}
