package com.lanrobex.chart;

/**
 * The inverse colour transform (inv).
 */
public class InverseData extends ChartElement3 {
}
