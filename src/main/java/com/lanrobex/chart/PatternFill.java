package com.lanrobex.chart;

/**
 * A pattern fill (pattFill) of a shape's properties.
 */
public class PatternFill extends ChartElement3 {
}
