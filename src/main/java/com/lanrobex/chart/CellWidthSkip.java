package com.lanrobex.chart;

/**
 * A table cell property that the body conversion passes over.
 */
public class CellWidthSkip extends ChartElement3 {
}
