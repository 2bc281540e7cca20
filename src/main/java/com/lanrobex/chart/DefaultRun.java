package com.lanrobex.chart;

/**
 * One of the bullet settings of a DrawingML paragraph's properties (a:pPr) that
 * ParagraphProperties3 keeps as it comes; nothing is read from it.
 */
public class DefaultRun extends ChartElement3 {
}
