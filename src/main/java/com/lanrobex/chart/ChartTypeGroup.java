/*
 * Groups chart series and settings: addChild tests each child's class in a fixed order, appends
 * ChartSeries and Index children to the series and intValues lists, and stores the last
 * LayoutMode, BooleanValue, DataLabelList, Gridlines2, SizeScale or ExtensionList3 it sees in the
 * matching field.
 */
package com.lanrobex.chart;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class ChartTypeGroup extends ChartElement3 {

	public LayoutMode grouping;

	public BooleanValue boolValue;

	public DataLabelList dataLabels;

	public Gridlines2 dropLines;

	public SizeScale upDownBars;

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
			this.boolValue = (BooleanValue) child;
		} else if (ChartSeries.class.isInstance(child)) {
			this.series.add((ChartSeries) child);
		} else if (DataLabelList.class.isInstance(child)) {
			this.dataLabels = (DataLabelList) child;
		} else if (Gridlines2.class.isInstance(child)) {
			this.dropLines = (Gridlines2) child;
		} else if (SizeScale.class.isInstance(child)) {
			this.upDownBars = (SizeScale) child;
		} else if (Index.class.isInstance(child)) {
			// Unlike the single-valued fields, Index children are never overwritten: adding three
			// Index children leaves intValues with three entries, in the order they were added.
			this.intValues.add((Index) child);
		} else if (ExtensionList3.class.isInstance(child)) {
			this.extensionList = (ExtensionList3) child;
		}
	}

}
