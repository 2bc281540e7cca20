package com.lanrobex.chart;

/**
 * A paragraph property that the body conversion passes over.
 */
public class SkippedRunPropElement extends ChartElement3 {
}
