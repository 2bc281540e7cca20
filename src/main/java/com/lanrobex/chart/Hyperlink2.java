package com.lanrobex.chart;

/**
 * A hyperlink of a DrawingML run's properties, on click (hlinkClick) or on mouse over
 * (hlinkMouseOver) by its tag; nothing is read from it.
 */
public class Hyperlink2 extends ChartElement3 {
}
