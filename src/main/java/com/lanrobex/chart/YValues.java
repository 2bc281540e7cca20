package com.lanrobex.chart;

/**
 * The wp:wrapTopAndBottom node of a drawing anchor (DataSeries, which keeps it by type): the text
 * wraps above and below the shape only.
 */
public class YValues extends ChartElement3 {
}
