package com.lanrobex.chart;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Table rows held together inside a table: a custom XML element around rows (w:customXml in w:tbl)
 * or a structured document tag's content there (w:sdtContent): its rows, the containers around
 * rows and the marks, in document order.
 */
public class TableBodyContainer extends ChartElement3 {
	private final List<ChartElement3> children = new ArrayList<ChartElement3>();

	@Override
	public void addChild(ChartElement3 child) {
		children.add(child);
	}

	public Iterator<ChartElement3> children() {
		return children.iterator();
	}
}
