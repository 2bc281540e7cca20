/*
 * Models a chart series by routing each added child to a field according to its runtime class, and
 * for Index children also its tag name. Single-valued fields keep the last child of their class,
 * DataPoint3 and Trendline children accumulate in lists, and every child, matched or not, stays in
 * children in arrival order.
 */
package com.lanrobex.chart;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class ChartSeries extends ChartElement3 {

	public Index index;

	public Index order;

	public DataSourceRef tx;

	public ChartLayout spPr;

	public AxisGroup marker;

	public DataLabelList dataLabels;

	public ErrorBars explosion;

	public ChartTitle dPt;

	public DataHolder trendline;

	public BooleanValue errBars;

	public ExtensionList3 extensionList;

	@Nonnull
	private List<ChartElement3> children = new LinkedList<ChartElement3>();

	/**
	 * Every DataPoint3 added is appended here in arrival order; Trendline children collect in
	 * dataPointLists instead.
	 */
	public List<DataPoint3> dataPoints = new ArrayList<DataPoint3>();

	public List<Trendline> dataPointLists = new ArrayList<Trendline>();

	public final void addChild(ChartElement3 child) {
		children.add(child);
		if (Index.class.isInstance(child)) {
			// Both idx and order arrive as Index, so the tag name decides the field; an Index with
			// any other tag is still recorded in children but sets neither field.
			if ("idx".equals(child.tagName)) {
				this.index = (Index) child;
			} else if ("order".equals(child.tagName)) {
				this.order = (Index) child;
			}
		} else if (DataSourceRef.class.isInstance(child)) {
			this.tx = (DataSourceRef) child;
		} else if (ChartLayout.class.isInstance(child)) {
			this.spPr = (ChartLayout) child;
		} else if (AxisGroup.class.isInstance(child)) {
			this.marker = (AxisGroup) child;
		} else if (DataPoint3.class.isInstance(child)) {
			this.dataPoints.add((DataPoint3) child);
		} else if (DataLabelList.class.isInstance(child)) {
			this.dataLabels = (DataLabelList) child;
		} else if (Trendline.class.isInstance(child)) {
			this.dataPointLists.add((Trendline) child);
		} else if (ErrorBars.class.isInstance(child)) {
			this.explosion = (ErrorBars) child;
		} else if (ChartTitle.class.isInstance(child)) {
			this.dPt = (ChartTitle) child;
		} else if (DataHolder.class.isInstance(child)) {
			this.trendline = (DataHolder) child;
		} else if (BooleanValue.class.isInstance(child)) {
			this.errBars = (BooleanValue) child;
		} else if (ExtensionList3.class.isInstance(child)) {
			this.extensionList = (ExtensionList3) child;
		}
	}

}
