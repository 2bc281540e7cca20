package com.lanrobex.chart;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The text or the base of a ruby (w:rt, w:rubyBase): its paragraph content (runs, marks, tracked
 * changes) in document order.
 */
public class ElementContainer extends ChartElement3 {
	private final List<ChartElement3> children = new ArrayList<ChartElement3>();

	@Override
	public void addChild(ChartElement3 child) {
		children.add(child);
	}

	public Iterator<ChartElement3> children() {
		return children.iterator();
	}
}
