/*
 * Holds one bubble series, filing each child given to addChild under a typed field by runtime type
 * after recording it in children. Index, BooleanValue and DataHolder children each map to two
 * fields, and tagName separates them. Data points, trendlines and error bars accumulate in arrival
 * order, while other fields keep the last matching child.
 */
package com.lanrobex.chart;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class BubbleSeries extends ChartElement3 {
	/**
	 * Every child lands here in order, even those no branch matches.
	 */
	@Nonnull
	private List<ChartElement3> children = new LinkedList<ChartElement3>();

	public Index indexRef;

	public Index orderRef;

	public DataSourceRef text;

	public ChartLayout spPr;

	public BooleanValue invertColors;

	public List<DataPoint3> dataPoints = new ArrayList<DataPoint3>();

	public DataLabelList dataLabels;

	public List<Trendline> trendlines = new ArrayList<Trendline>();

	public List<ErrorBars> errBars = new ArrayList<ErrorBars>();

	public ChartTitle xValues;

	/**
	 * Filled from the "yVal" element.
	 */
	public DataHolder yValues;

	/**
	 * Filled from the "bubbleSize" element.
	 */
	public DataHolder bubbleSizes;

	public BooleanValue bubble3D;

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
			// A child tagged invertIfNegative fills the field named invertColors.
			if ("invertIfNegative".equals(element.tagName)) {
				this.invertColors = (BooleanValue) element;
			} else if ("bubble3D".equals(element.tagName)) {
				this.bubble3D = (BooleanValue) element;
			}
		} else if (DataPoint3.class.isInstance(element)) {
			this.dataPoints.add((DataPoint3) element);
		} else if (DataLabelList.class.isInstance(element)) {
			this.dataLabels = (DataLabelList) element;
		} else if (Trendline.class.isInstance(element)) {
			this.trendlines.add((Trendline) element);
		} else if (ErrorBars.class.isInstance(element)) {
			this.errBars.add((ErrorBars) element);
		} else if (ChartTitle.class.isInstance(element)) {
			this.xValues = (ChartTitle) element;
		} else if (DataHolder.class.isInstance(element)) {
			if ("yVal".equals(element.tagName)) {
				this.yValues = (DataHolder) element;
			} else if ("bubbleSize".equals(element.tagName)) {
				this.bubbleSizes = (DataHolder) element;
			}
		} else if (ExtensionList3.class.isInstance(element)) {
			this.extensions = (ExtensionList3) element;
		}

	}
}
