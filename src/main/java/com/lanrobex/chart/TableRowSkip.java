package com.lanrobex.chart;

/**
 * A table property that the body conversion passes over.
 */
public class TableRowSkip extends ChartElement3 {
}
