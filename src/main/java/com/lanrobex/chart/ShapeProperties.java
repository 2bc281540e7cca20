package com.lanrobex.chart;

import java.util.ArrayList;
import java.util.List;

/**
 * The shape properties (c:spPr) of a chart node: its fill, line and effect children, in the order
 * read.
 */
public class ShapeProperties extends ChartElement3 {
	public final List<ChartElement3> children = new ArrayList<ChartElement3>();

	@Override
	public void addChild(ChartElement3 child) {
		children.add(child);
	}
}
