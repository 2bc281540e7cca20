package com.lanrobex.chart;

/**
 * The userShapes element (drawing shapes over the chart).
 */
public class UserShapes extends ChartElement3 {
}
