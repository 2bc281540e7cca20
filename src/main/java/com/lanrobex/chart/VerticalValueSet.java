package com.lanrobex.chart;

import java.util.ArrayList;
import java.util.List;

/**
 * A wp:positionV: what the vertical position is relative to (relativeFrom, as written) and its
 * align and posOffset children, in the order read.
 */
public class VerticalValueSet extends ChartElement3 {
	public String relativeFrom;
	public final List<ChartElement3> children = new ArrayList<ChartElement3>();

	@Override
	public void addChild(ChartElement3 child) {
		children.add(child);
	}
}
