package com.lanrobex.chart;

/**
 * A run property that the body conversion passes over.
 */
public class SkippedRunElementBody extends ChartElement3 {
}
