/*
 * Collects DataLabel children in arrival order in labels, while children keeps every element
 * passed to addChild, whatever its type.
 */
package com.lanrobex.chart;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class DataLabels2 extends ChartElement3 {
	@Nonnull
	private List<ChartElement3> children = new LinkedList<ChartElement3>();

	public List<DataLabel> labels = new ArrayList<DataLabel>();

	@Override
	public final void addChild(ChartElement3 element) {
		children.add(element);
		// Children that are not DataLabel instances are not copied to labels.
		if (DataLabel.class.isInstance(element)) {
			this.labels.add((DataLabel) element);
		}
	}

}
