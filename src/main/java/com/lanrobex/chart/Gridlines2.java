/*
 * Gridline element whose addChild keeps every child in children and stores the last ChartLayout
 * child as shapeProps.
 */
package com.lanrobex.chart;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class Gridlines2 extends ChartElement3 {
	@Nonnull
	private List<ChartElement3> children = new LinkedList<ChartElement3>();

	public ChartLayout shapeProps;

	@Override
	public final void addChild(ChartElement3 element) {
		children.add(element);
		if (ChartLayout.class.isInstance(element)) {
			this.shapeProps = (ChartLayout) element;
		}
	}

}
