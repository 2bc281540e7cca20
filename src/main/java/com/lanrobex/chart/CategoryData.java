/*
 * Collects the children of a category data element: the last Index goes in count, every AxisBounds
 * is appended to labels in arrival order, and the last ExtensionList3 goes in extensionList;
 * addChild never sets formula.
 */
package com.lanrobex.chart;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class CategoryData extends ChartElement3 {

	public String formula;

	public Index count;

	public ExtensionList3 extensionList;

	@Nonnull
	private List<ChartElement3> children = new LinkedList<ChartElement3>();

	public List<AxisBounds> labels = new ArrayList<AxisBounds>();

	public final void addChild(ChartElement3 child) {
		children.add(child);
		if (Index.class.isInstance(child)) {
			this.count = (Index) child;
		} else if (AxisBounds.class.isInstance(child)) {
			this.labels.add((AxisBounds) child);
		} else if (ExtensionList3.class.isInstance(child)) {
			this.extensionList = (ExtensionList3) child;
		}
	}

}
