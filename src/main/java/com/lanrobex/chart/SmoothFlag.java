package com.lanrobex.chart;

/**
 * The wp:wrapSquare node of a drawing anchor (DataSeries, which keeps it by type): the text
 * wraps square, around the shape's box.
 */
public class SmoothFlag extends ChartElement3 {
}
