package com.lanrobex.chart;

/**
 * An absolute position tab in a run (w:ptab), which the converters pass over.
 */
public class FootnoteElement extends ChartElement3 {
}
