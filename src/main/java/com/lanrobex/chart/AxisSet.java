/*
 * Gathers an axis set's children: addChild appends each one to a private list, then routes it by
 * runtime type. Single fields keep the last match, and the axes and references lists keep every
 * match in order.
 */
package com.lanrobex.chart;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

//Axis Set
@NotThreadSafe
public class AxisSet extends ChartElement3 {

	// children of generic information
	@Nonnull
	private List<ChartElement3> children = new LinkedList<ChartElement3>();

	@Override
	public final void addChild(ChartElement3 child) {
		children.add(child);
		// LabelLayout is tested first and the chain stops at the first match; unmatched children
		// stay only in children.
		if (LabelLayout.class.isInstance(child)) {
			axisSet = (LabelLayout) child;
		} else if (BooleanValue.class.isInstance(child)) {
			shape = (BooleanValue) child;
		} else if (ChartDataPoint.class.isInstance(child)) {
			axes.add((ChartDataPoint) child);
		} else if (DataLabels.class.isInstance(child)) {
			marker = (DataLabels) child;
		} else if (Index.class.isInstance(child)) {
			references.add((Index) child);
		} else if (ExtensionList3.class.isInstance(child)) {
			extensions = (ExtensionList3) child;
		}
	}

	public LabelLayout axisSet;

	public BooleanValue shape;

	public DataLabels marker;

	public List<ChartDataPoint> axes = new ArrayList<ChartDataPoint>();

	public List<Index> references = new ArrayList<Index>();

	public ExtensionList3 extensions;
}
