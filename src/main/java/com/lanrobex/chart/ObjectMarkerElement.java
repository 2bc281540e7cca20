package com.lanrobex.chart;

/**
 * A w:altChunk, content imported from another part: the relationship id of that part.
 */
public class ObjectMarkerElement extends ChartElement3 {
	public String id;
}
