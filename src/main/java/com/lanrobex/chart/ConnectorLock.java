package com.lanrobex.chart;

/**
 * The linear shade (lin) of a gradient fill: ang (60000ths of a degree) and scaled as written.
 */
public class ConnectorLock extends ChartElement3 {
	public String angle;
	public String scaled;
}
