/*
 * Builds a path from OffsetData children: a child tagged start becomes the single start point, and
 * each child tagged lineTo is appended to lineTo in arrival order.
 */
package com.lanrobex.chart;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class PathBuilder extends ChartElement3 {
	@Nonnull
	private List<ChartElement3> children = new LinkedList<ChartElement3>();
	/**
	 * A second start replaces the first. Other tagNames and other classes are only kept in the
	 * private list. Example: start, lineTo, lineTo gives a start plus a two-entry lineTo.
	 */
	public final void addChild(ChartElement3 child) {
		this.children.add(child);
		if (OffsetData.class.isInstance(child)) {
			OffsetData offset = (OffsetData) child;
			if ("start".equals(offset.tagName)) {
				this.start = offset;
			} else if ("lineTo".equals(offset.tagName)) {
				this.lineTo.add(offset);
			}
		}
	}
	@Nullable
	public String name;
	public OffsetData start;
	public List<OffsetData> lineTo = new ArrayList<OffsetData>();
}
