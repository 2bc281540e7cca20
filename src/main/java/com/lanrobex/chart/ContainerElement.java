package com.lanrobex.chart;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A smart tag around paragraph content (w:smartTag): the runs and marks in it, in document order.
 */
public class ContainerElement extends ChartElement3 {
	private final List<ChartElement3> children = new ArrayList<ChartElement3>();

	@Override
	public void addChild(ChartElement3 child) {
		children.add(child);
	}

	public Iterator<ChartElement3> children() {
		return children.iterator();
	}
}
