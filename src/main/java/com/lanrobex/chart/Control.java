package com.lanrobex.chart;

/**
 * A w:control (an ActiveX control in a pict): name, shapeid and the relationship id, as written.
 */
public class Control extends ChartElement3 {
	public String name;
	public String shapeId;
	public String id;
}
