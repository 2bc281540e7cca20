package com.lanrobex.chart;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A tracked change around content (w:ins, w:del, w:moveFrom, w:moveTo, told apart by the element's
 * name): id, author and date as written, and the changed content in document order.
 */
public class RevisionElement extends ChartElement3 {
	private final List<ChartElement3> children = new ArrayList<ChartElement3>();
	public String id;
	public String author;
	public String date;

	@Override
	public void addChild(ChartElement3 child) {
		children.add(child);
	}

	public Iterator<ChartElement3> children() {
		return children.iterator();
	}
}
