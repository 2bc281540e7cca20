/*
 * Holds one bar series. addChild appends each child to children, then routes it by runtime type
 * into a typed field or list. Two Index children are told apart by tagName, idx or order. Data
 * points and trendlines accumulate in arrival order, and any later child of the same type replaces
 * the value in the other single fields.
 */
package com.lanrobex.chart;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class BarSeries2 extends ChartElement3 {
	/**
	 * Records every child in insertion order, including ones that match no field.
	 */
	@Nonnull
	private List<ChartElement3> children = new LinkedList<ChartElement3>();

	public Index indexRef;

	public Index orderRef;

	public DataSourceRef text;

	public ChartLayout spPr;

	public BooleanValue invertColors;

	public WallStyle shape;

	public List<DataPoint3> dataPoints = new ArrayList<DataPoint3>();

	public DataLabelList dataLabels;

	public List<Trendline> trendlines = new ArrayList<Trendline>();

	public ErrorBars errBars;

	public ChartTitle categories;

	public DataHolder values;

	public ChartBoxShape pictureOptions;

	public ExtensionList3 extensions;

	@Override
	public final void addChild(ChartElement3 element) {
		children.add(element);
		if (Index.class.isInstance(element)) {
			// special-cased name-based ambiguity.
			if ("idx".equals(element.tagName)) {
				this.indexRef = (Index) element;
			} else if ("order".equals(element.tagName)) {
				this.orderRef = (Index) element;
			}
		} else if (DataSourceRef.class.isInstance(element)) {
			this.text = (DataSourceRef) element;
		} else if (ChartLayout.class.isInstance(element)) {
			this.spPr = (ChartLayout) element;
		} else if (BooleanValue.class.isInstance(element)) {
			this.invertColors = (BooleanValue) element;
		} else if (WallStyle.class.isInstance(element)) {
			this.shape = (WallStyle) element;
		} else if (DataPoint3.class.isInstance(element)) {
			this.dataPoints.add((DataPoint3) element);
		} else if (DataLabelList.class.isInstance(element)) {
			this.dataLabels = (DataLabelList) element;
		} else if (Trendline.class.isInstance(element)) {
			this.trendlines.add((Trendline) element);
		} else if (ErrorBars.class.isInstance(element)) {
			this.errBars = (ErrorBars) element;
		} else if (ChartTitle.class.isInstance(element)) {
			this.categories = (ChartTitle) element;
		} else if (DataHolder.class.isInstance(element)) {
			this.values = (DataHolder) element;
		} else if (ChartBoxShape.class.isInstance(element)) {
			this.pictureOptions = (ChartBoxShape) element;
		} else if (ExtensionList3.class.isInstance(element)) {
			this.extensions = (ExtensionList3) element;
		}

	}

}
