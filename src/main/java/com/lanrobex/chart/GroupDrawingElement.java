package com.lanrobex.chart;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The drawings of one w:pict: its shapes, groups, controls and movies in document order.
 */
public class GroupDrawingElement extends ChartElement3 {
	private final List<ChartElement3> children = new ArrayList<ChartElement3>();
	/**
	 * The names and ids the drawing lists, or null.
	 */
	List<FontEntry> fontEntries;

	@Override
	public final void addChild(ChartElement3 child) {
		children.add(child);
	}

	public final Iterator<ChartElement3> children() {
		return children.iterator();
	}
}
