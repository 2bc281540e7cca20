package com.lanrobex.chart;

/**
 * An extension (ext) of a DrawingML or chart node, kept by its parent as read.
 */
public class Extension extends ChartElement3 {
}
