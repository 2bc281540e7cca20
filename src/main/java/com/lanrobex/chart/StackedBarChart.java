/*
 * Holds one stacked bar chart. Each child given to addChild is appended to children and then filed
 * by its runtime type. Series, gridlines and axis ids accumulate in arrival order, and every other
 * field keeps the last matching child.
 */
package com.lanrobex.chart;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class StackedBarChart extends ChartElement3 {
	@Nonnull
	private List<ChartElement3> children = new LinkedList<ChartElement3>();
	
	public BarDirection barDirection;
	
	public LayoutMode grouping;
	
	public BooleanValue varyColors;
	
	public List<BarSeries2> seriesList = new ArrayList<BarSeries2>();
	
	public DataLabelList dataLabels;
	
	public SizeScale gapWidth;
	
	public PercentFormat percentFormat;
	
	public List<Gridlines2> gridlines = new ArrayList<Gridlines2>();
	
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
		} else if (BarSeries2.class.isInstance(element)) {
			this.seriesList.add((BarSeries2) element);
		} else if (DataLabelList.class.isInstance(element)) {
			this.dataLabels = (DataLabelList) element;
		} else if (SizeScale.class.isInstance(element)) {
			this.gapWidth = (SizeScale) element;
		} else if (PercentFormat.class.isInstance(element)) {
			this.percentFormat = (PercentFormat) element;
		} else if (Gridlines2.class.isInstance(element)) {
			this.gridlines.add((Gridlines2) element);
		} else if (Index.class.isInstance(element)) {
			this.axisIds.add((Index) element);
		} else if (ExtensionList3.class.isInstance(element)) {
			this.extensions = (ExtensionList3) element;
		}
	}

}
