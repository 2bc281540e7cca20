package com.lanrobex.chart;

/**
 * A theme colour (schemeClr).
 */
public class PathLine extends ChartElement3 {
}
