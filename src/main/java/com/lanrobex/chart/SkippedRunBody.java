package com.lanrobex.chart;

/**
 * A run's emphasis mark (w:em), which the converters pass over.
 */
public class SkippedRunBody extends ChartElement3 {
}
