/*
 * Keeps every added child in children and appends each ChartDataPoint2 among them to points, so
 * points holds the data points in the order they were added.
 */
package com.lanrobex.chart;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class DataSourceList extends ChartElement3 {

	@Nonnull
	private List<ChartElement3> children = new LinkedList<ChartElement3>();

	public List<ChartDataPoint2> points = new ArrayList<ChartDataPoint2>();

	@Override
	public final void addChild(ChartElement3 child) {
		children.add(child);
		if (ChartDataPoint2.class.isInstance(child)) {
			this.points.add((ChartDataPoint2) child);
		}
	}

}
