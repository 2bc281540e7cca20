package com.lanrobex.chart;

import java.util.ArrayList;
import java.util.List;

/**
 * A revision of a table row's properties (w:trPrChange): its id, author and date as written, and
 * the row's properties before the change.
 */
public class SkippedRowElement extends ChartElement3 {
	public String id;
	public String author;
	public String date;
	private final List<ChartElement3> children = new ArrayList<ChartElement3>();

	@Override
	public void addChild(ChartElement3 child) {
		children.add(child);
	}
}
