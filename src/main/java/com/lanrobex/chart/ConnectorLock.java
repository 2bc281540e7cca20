package com.lanrobex.chart;

/**
 * The linear shade (lin) of a gradient fill.
 */
public class ConnectorLock extends ChartElement3 {
}
