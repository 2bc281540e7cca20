package com.lanrobex.chart;

/**
 * A fill element of the chart model.
 */
public class FillProperties extends ChartElement3 {
}
