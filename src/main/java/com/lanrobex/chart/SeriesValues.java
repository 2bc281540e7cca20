package com.lanrobex.chart;

/**
 * The wp:wrapTight node of a drawing anchor (DataSeries, which keeps it by type): the text
 * wraps tight, around the shape's outline.
 */
public class SeriesValues extends ChartElement3 {
}
