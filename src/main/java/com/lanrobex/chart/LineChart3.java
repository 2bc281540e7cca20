/*
 * Models a line chart group by routing each added child to a field chosen first by its runtime
 * class and, where one class fills several fields, by its tag name. ChartSeries and Index children
 * accumulate in lists, each other field keeps the last matching child, and children holds
 * everything added.
 */
package com.lanrobex.chart;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class LineChart3 extends ChartElement3 {

	public LayoutMode grouping;

	public BooleanValue varyColors;

	public DataLabelList dataLabels;

	public Gridlines2 dropLines;

	public Gridlines2 hiLowLines;

	public UpDownBars upDownBars;

	public BooleanValue marker;

	public BooleanValue smooth;

	public ExtensionList3 extensionList;

	@Nonnull
	private List<ChartElement3> children = new LinkedList<ChartElement3>();

	public List<ChartSeries> series = new ArrayList<ChartSeries>();

	public List<Index> intValues = new ArrayList<Index>();

	public final void addChild(ChartElement3 child) {
		children.add(child);
		if (LayoutMode.class.isInstance(child)) {
			this.grouping = (LayoutMode) child;
		} else if (BooleanValue.class.isInstance(child)) {
			// Three fields share BooleanValue, so the tag picks varyColors, marker or smooth; a
			// BooleanValue with any other tag is kept only in children.
			if ("varyColors".equals(child.tagName)) {
				this.varyColors = (BooleanValue) child;
			} else if ("marker".equals(child.tagName)) {
				this.marker = (BooleanValue) child;
			} else if ("smooth".equals(child.tagName)) {
				this.smooth = (BooleanValue) child;
			}
		} else if (ChartSeries.class.isInstance(child)) {
			this.series.add((ChartSeries) child);
		} else if (DataLabelList.class.isInstance(child)) {
			this.dataLabels = (DataLabelList) child;
		} else if (Gridlines2.class.isInstance(child)) {
			// Likewise dropLines and hiLowLines are both Gridlines2 and are told apart by tag
			// alone.
			if ("dropLines".equals(child.tagName)) {
				this.dropLines = (Gridlines2) child;
			} else if ("hiLowLines".equals(child.tagName)) {
				this.hiLowLines = (Gridlines2) child;
			}
		} else if (UpDownBars.class.isInstance(child)) {
			this.upDownBars = (UpDownBars) child;
		} else if (Index.class.isInstance(child)) {
			this.intValues.add((Index) child);
		} else if (ExtensionList3.class.isInstance(child)) {
			this.extensionList = (ExtensionList3) child;
		}
	}

}
