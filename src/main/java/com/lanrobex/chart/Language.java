package com.lanrobex.chart;

/**
 * A DrawingML element read only for its presence and name.
 */
public class Language extends ChartElement3 {
}
