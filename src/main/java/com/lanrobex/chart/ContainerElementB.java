package com.lanrobex.chart;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A custom XML element around paragraph content (w:customXml in a paragraph): the runs and marks in
 * it, in document order.
 */
public class ContainerElementB extends ChartElement3 {
	private final List<ChartElement3> children = new ArrayList<ChartElement3>();

	@Override
	public void addChild(ChartElement3 child) {
		children.add(child);
	}

	public Iterator<ChartElement3> children() {
		return children.iterator();
	}
}
