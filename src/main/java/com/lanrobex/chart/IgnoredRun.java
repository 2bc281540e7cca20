package com.lanrobex.chart;

/**
 * Content of a paragraph or run that the converters pass over (math, sub-documents, content parts).
 */
public class IgnoredRun extends ChartElement3 {
}
