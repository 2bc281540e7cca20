package com.lanrobex.chart;

/**
 * The wp:wrapThrough node of a drawing anchor (DataSeries, which keeps it by type): the text
 * wraps through the gaps in the shape's outline.
 */
public class XValues extends ChartElement3 {
}
