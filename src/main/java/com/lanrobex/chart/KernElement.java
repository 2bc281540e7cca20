package com.lanrobex.chart;

/**
 * How far a run is raised or lowered (w:position), in half points: val as written.
 */
public class KernElement extends ChartElement3 {
	public String val;
}
