package com.lanrobex.chart;

/**
 * A run's East Asian layout (w:eastAsianLayout), which the converters pass over.
 */
public class EastAsiaElement extends ChartElement3 {
}
