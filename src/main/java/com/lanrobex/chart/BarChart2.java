/*
 * Holds one bar chart's parsed settings. Each child passed to addChild is appended to children and
 * then, by its runtime type, stored in the matching typed field or list. Single-valued fields keep
 * the last matching child, while series and axis ids collect in arrival order.
 */
package com.lanrobex.chart;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class BarChart2 extends ChartElement3 {
	/**
	 * Every child is kept here in insertion order, whether or not a field takes it.
	 */
	@Nonnull
	private List<ChartElement3> children = new LinkedList<ChartElement3>();

	public BarDirection barDirection;

	public LayoutMode grouping;

	public BooleanValue varyColors;

	public List<ChartSeries> seriesList = new ArrayList<ChartSeries>();

	public DataLabelList dataLabels;

	public SizeScale gapWidth;

	public SizeScale gapDepth;

	public ChartBoxShape shape;

	public List<Index> axisIds = new ArrayList<Index>();

	public ExtensionList3 extensions;

	@Override
	public final void addChild(ChartElement3 element) {
		children.add(element);
		if (BarDirection.class.isInstance(element)) {
			this.barDirection = (BarDirection) element;
		} else if (LayoutMode.class.isInstance(element)) {
			this.grouping = (LayoutMode) element;
		} else if (BooleanValue.class.isInstance(element)) {
			this.varyColors = (BooleanValue) element;
		} else if (ChartSeries.class.isInstance(element)) {
			this.seriesList.add((ChartSeries) element);
		} else if (DataLabelList.class.isInstance(element)) {
			this.dataLabels = (DataLabelList) element;
		} else if (SizeScale.class.isInstance(element)) {
			// special-cased name-based ambiguity.
			if ("gapWidth".equals(element.tagName)) {
				this.gapWidth = (SizeScale) element;
			} else if ("gapDepth".equals(element.tagName)) {
				this.gapDepth = (SizeScale) element;
			}
		} else if (ChartBoxShape.class.isInstance(element)) {
			this.shape = (ChartBoxShape) element;
		} else if (Index.class.isInstance(element)) {
			this.axisIds.add((Index) element);
		} else if (ExtensionList3.class.isInstance(element)) {
			this.extensions = (ExtensionList3) element;
		}
	}

}
