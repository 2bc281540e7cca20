package com.lanrobex.chart;

/**
 * A table property that the body conversion passes over.
 */
public class CellSkipElement4 extends ChartElement3 {
}
