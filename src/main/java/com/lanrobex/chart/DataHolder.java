/*
 * Holds at most one ChartGroup in numRef and one CategoryData in strRef, each replaced by a later
 * child of its class; children of any other class are only appended to children.
 */
package com.lanrobex.chart;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class DataHolder extends ChartElement3 {

	public ChartGroup numRef;

	public CategoryData strRef;

	@Nonnull
	private List<ChartElement3> children = new LinkedList<ChartElement3>();

	public final void addChild(ChartElement3 child) {
		children.add(child);
		if (ChartGroup.class.isInstance(child)) {
			this.numRef = (ChartGroup) child;
		} else if (CategoryData.class.isInstance(child)) {
			this.strRef = (CategoryData) child;
		}
	}

}
