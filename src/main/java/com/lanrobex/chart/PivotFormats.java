package com.lanrobex.chart;

/**
 * The pivot formats (c:pivotFmts) child of a chart settings model; the model keeps the last one.
 */
public class PivotFormats extends ChartElement3 {
}
