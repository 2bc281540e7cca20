package com.lanrobex.chart;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The properties of a paragraph (w:pPr): its property elements (style, on/off properties,
 * numbering, borders, shading, tabs, spacing, indents, alignment, the mark's run properties...) in
 * document order.
 */
public class ParagraphPropertiesNode extends ChartElement3 {
	private final List<ChartElement3> children = new ArrayList<ChartElement3>();

	@Override
	public void addChild(ChartElement3 child) {
		children.add(child);
	}

	public Iterator<ChartElement3> children() {
		return children.iterator();
	}
}
