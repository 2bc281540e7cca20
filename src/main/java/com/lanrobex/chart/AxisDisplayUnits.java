package com.lanrobex.chart;

import java.util.LinkedList;
import java.util.List;

/**
 * Text properties of a chart part (txPr): the body properties, list styles and paragraphs read
 * under it, kept in order.
 */
public class AxisDisplayUnits extends ChartElement3 {
	public final List<ChartElement3> children = new LinkedList<ChartElement3>();

	@Override
	public void addChild(ChartElement3 child) {
		children.add(child);
	}
}
