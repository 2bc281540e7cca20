package com.lanrobex.chart;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The properties of a run (w:rPr): its property elements (fonts, on/off properties, colours, size,
 * shading, borders...) in document order; later ones override earlier ones.
 */
public class RunPropertiesNode extends ChartElement3 {
	private final List<ChartElement3> children = new ArrayList<ChartElement3>();

	@Override
	public void addChild(ChartElement3 child) {
		children.add(child);
	}

	public Iterator<ChartElement3> children() {
		return children.iterator();
	}
}
