/*
 * Keeps the most recent ChartLayout child in fill and appends every added child, whatever its
 * class, to a private list in call order.
 */
package com.lanrobex.chart;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class UpDownBar extends ChartElement3 {
	@Nonnull
	private List<ChartElement3> children = new LinkedList<ChartElement3>();
	public final void addChild(ChartElement3 child) {
		this.children.add(child);
		if (ChartLayout.class.isInstance(child)) {
			this.fill = (ChartLayout)child;
		}
	}
	public ChartLayout fill;
}
