package com.lanrobex.chart;

/**
 * A character of a run given as an empty element (w:tab, w:noBreakHyphen, w:softHyphen, w:cr,
 * w:annotationRef, w:separator...), told apart by the element's name.
 */
public class SpecialCharElement extends ChartElement3 {
}
