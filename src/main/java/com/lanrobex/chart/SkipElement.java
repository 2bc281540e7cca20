package com.lanrobex.chart;

/**
 * Run content that the body conversion passes over.
 */
public class SkipElement extends ChartElement3 {
}
