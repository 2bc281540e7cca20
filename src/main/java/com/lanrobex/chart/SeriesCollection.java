/*
 * Keeps the latest FillProperties child in layout and the latest UserShapes child in userShapes,
 * while every added child, including null, is appended to a private list.
 */
package com.lanrobex.chart;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class SeriesCollection extends ChartElement3 {
	@Nonnull
	private List<ChartElement3> children = new LinkedList<ChartElement3>();
	public final void addChild(ChartElement3 child) {
		this.children.add(child);
		if (FillProperties.class.isInstance(child)) {
			this.layout = (FillProperties)child;
		} else if (UserShapes.class.isInstance(child)) {
			this.userShapes = (UserShapes)child;
		}
	}
	public FillProperties layout;
	public UserShapes userShapes;
}
