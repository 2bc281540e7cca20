package com.lanrobex.chart;

/**
 * The protection element of a chartSpace.
 */
public class Protection extends ChartElement3 {
}
