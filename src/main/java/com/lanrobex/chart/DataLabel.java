/*
 * Holds one data label. Each child is added to children and then sorted by type into an Index
 * field or a ChartLayout field.
 */
package com.lanrobex.chart;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class DataLabel extends ChartElement3 {
	@Nonnull
	private List<ChartElement3> children = new LinkedList<ChartElement3>();

	public Index labelText;

	public ChartLayout labelShape;

	@Override
	public final void addChild(ChartElement3 element) {
		children.add(element);
		// A later Index replaces the earlier one, and other types stay only in children.
		if (Index.class.isInstance(element)) {
			this.labelText = (Index) element;
		}
		else if (ChartLayout.class.isInstance(element)) {
			this.labelShape = (ChartLayout) element;
		}
	}

}
