package com.lanrobex.chart;

/**
 * A block of a story that the body conversion passes over.
 */
public class SkippedBlockElement extends ChartElement3 {
}
