/*
 * Collects child elements and exposes the latest SeriesCollection, Style and ChartLayout child
 * through public fields, while every child, matched or not, is appended to a private list.
 */
package com.lanrobex.chart;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class ChartContainer extends ChartElement3 {
	@Nonnull
	private List<ChartElement3> children = new LinkedList<ChartElement3>();
	/**
	 * A later child of a class already seen replaces the earlier field value; a null child is
	 * listed but sets nothing.
	 */
	public final void addChild(ChartElement3 child) {
		this.children.add(child);
		if (SeriesCollection.class.isInstance(child)) {
			this.chartGroup = (SeriesCollection)child;
		} else if (Style.class.isInstance(child)) {
			this.title = (Style)child;
		} else if (ChartLayout.class.isInstance(child)) {
			this.fill = (ChartLayout)child;
		}
	}
	public SeriesCollection chartGroup;
	public Style title;
	public ChartLayout fill;
}
