package com.lanrobex.chart;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * The model of a c:areaChart, as LineChartParser builds it: grouping, varyColors, the series, the
 * data labels, the drop lines and the axis ids.
 */
@NotThreadSafe
public class AreaChart extends ChartElement3 {

	public LayoutMode grouping;

	public BooleanValue varyColors;

	public DataLabelList dataLabels;

	public Gridlines2 dropLines;

	@Nonnull
	private List<ChartElement3> children = new LinkedList<ChartElement3>();

	public List<ChartSeries> series = new ArrayList<ChartSeries>();

	public List<Index> axisIds = new ArrayList<Index>();

	/**
	 * Every child is kept in children; a later single child replaces an earlier one, series and
	 * axis ids build up in order.
	 */
	@Override
	public final void addChild(ChartElement3 child) {
		children.add(child);
		if (LayoutMode.class.isInstance(child)) {
			this.grouping = (LayoutMode) child;
		} else if (BooleanValue.class.isInstance(child)) {
			this.varyColors = (BooleanValue) child;
		} else if (ChartSeries.class.isInstance(child)) {
			this.series.add((ChartSeries) child);
		} else if (DataLabelList.class.isInstance(child)) {
			this.dataLabels = (DataLabelList) child;
		} else if (Gridlines2.class.isInstance(child)) {
			this.dropLines = (Gridlines2) child;
		} else if (Index.class.isInstance(child)) {
			this.axisIds.add((Index) child);
		}
	}
}
