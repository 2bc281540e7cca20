package com.lanrobex.chart;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A hyperlink (w:hyperlink): the relationship id of its target (r:id) and its anchor, as written,
 * and its runs and marks in document order.
 */
public class ExternalLinkElement extends ChartElement3 {
	private final List<ChartElement3> children = new ArrayList<ChartElement3>();
	public String relationshipId;
	public String anchor;

	@Override
	public void addChild(ChartElement3 child) {
		children.add(child);
	}

	public Iterator<ChartElement3> children() {
		return children.iterator();
	}
}
