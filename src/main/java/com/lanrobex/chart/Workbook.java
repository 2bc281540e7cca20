package com.lanrobex.chart;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

/**
 * The tables a document's text refers to: property sets (elements), links (sheets), list definitions
 * by index (getSheet), and the id the next edit gets.
 */
public final class Workbook {
	public final List<LinkTarget> elements = new ArrayList<LinkTarget>();
	public final List<ChartElement> sheets = new ArrayList<ChartElement>();
	public int nextSheetId = 1;
	private final SparseArray<LinkTarget> definitions = new SparseArray<LinkTarget>();

	/**
	 * The list definition at index, or null.
	 */
	public final LinkTarget getSheet(int index) {
		return definitions.get(index);
	}

	public final void setSheet(int index, LinkTarget definition) {
		definitions.put(index, definition);
	}
}
