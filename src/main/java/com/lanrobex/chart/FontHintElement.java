package com.lanrobex.chart;

/**
 * A run's fit-text width (w:fitText), which the converters pass over.
 */
public class FontHintElement extends ChartElement3 {
}
