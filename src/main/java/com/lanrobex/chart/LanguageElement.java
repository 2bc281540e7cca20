package com.lanrobex.chart;

/**
 * A run's languages (w:lang), which the converters pass over.
 */
public class LanguageElement extends ChartElement3 {
}
