/*
 * Gathers Index children in arrival order into values, while children records every element passed
 * to addChild.
 */
package com.lanrobex.chart;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class ValueList extends ChartElement3 {
	@Nonnull
	private List<ChartElement3> children = new LinkedList<ChartElement3>();

	public List<Index> values = new ArrayList<Index>();

	@Override
	public final void addChild(ChartElement3 element) {
		children.add(element);
		// Children of other types are kept only in children.
		if (Index.class.isInstance(element)) {
			this.values.add((Index) element);
		}
	}
}
