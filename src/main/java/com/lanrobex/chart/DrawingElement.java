package com.lanrobex.chart;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A DrawingML object in a run (w:drawing): its inline or anchored objects.
 */
public class DrawingElement extends ChartElement3 {
	private final List<ChartElement3> children = new ArrayList<ChartElement3>();
	/**
	 * The names and ids the drawing lists, or null.
	 */
	List<FontEntry> fontEntries;

	@Override
	public void addChild(ChartElement3 child) {
		children.add(child);
	}

	public Iterator<ChartElement3> children() {
		return children.iterator();
	}
}
