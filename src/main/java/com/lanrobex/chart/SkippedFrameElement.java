package com.lanrobex.chart;

/**
 * A paragraph property that the body conversion passes over.
 */
public class SkippedFrameElement extends ChartElement3 {
}
