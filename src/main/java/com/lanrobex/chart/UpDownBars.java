/*
 * Routes children into series, upBars, downBars and extension by runtime class, with the tagName
 * splitting UpDownBar children between upBars and downBars. All children are also kept in a
 * private list.
 */
package com.lanrobex.chart;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class UpDownBars extends ChartElement3 {
	@Nonnull
	private List<ChartElement3> children = new LinkedList<ChartElement3>();
	/**
	 * An UpDownBar with a tagName other than upBars or downBars sets neither field, and a later
	 * match replaces the earlier one.
	 */
	public final void addChild(ChartElement3 child) {
		this.children.add(child);
		if (SizeScale.class.isInstance(child)) {
			this.series = (SizeScale)child;
		} else if (UpDownBar.class.isInstance(child)) {
			if ("upBars".equals(child.tagName)) {
				this.upBars = (UpDownBar)child;
			} else if ("downBars".equals(child.tagName)) {
				this.downBars = (UpDownBar)child;
			}
		} else if (ExtensionList3.class.isInstance(child)) {
			this.extension = (ExtensionList3)child;
		}
	}
	public SizeScale series;
	public UpDownBar upBars;
	public UpDownBar downBars;
	public ExtensionList3 extension;
}
