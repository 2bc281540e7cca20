/*
 * Holds one bubble chart's parsed settings. Each child given to addChild is appended to children
 * and then routed into a typed field by its runtime type. Series and axis ids accumulate in
 * arrival order, and every other field keeps the last matching child.
 */
package com.lanrobex.chart;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class BubbleChart extends ChartElement3 {
	@Nonnull
	private List<ChartElement3> children = new LinkedList<ChartElement3>();

	public BooleanValue varyColors;

	public List<BubbleSeries> seriesList = new ArrayList<BubbleSeries>();

	public DataLabelList dataLabels;

	public BooleanValue bubble3D;

	public BubbleScale bubbleScale;

	public BooleanValue showNegBubbles;

	public ChartAreaShape shape;

	public List<Index> axisIds = new ArrayList<Index>();

	public ExtensionList3 extensions;

	@Override
	public final void addChild(ChartElement3 element) {
		children.add(element);
		if (BooleanValue.class.isInstance(element)) {
			// special-cased name-based ambiguity.
			if ("varyColors".equals(element.tagName)) {
				this.varyColors = (BooleanValue) element;
			} else if ("bubble3D".equals(element.tagName)) {
				this.bubble3D = (BooleanValue) element;
			} else if ("showNegBubbles".equals(element.tagName)) {
				this.showNegBubbles = (BooleanValue) element;
			}
		} else if (BubbleSeries.class.isInstance(element)) {
			this.seriesList.add((BubbleSeries) element);
		} else if (DataLabelList.class.isInstance(element)) {
			this.dataLabels = (DataLabelList) element;
		} else if (BubbleScale.class.isInstance(element)) {
			this.bubbleScale = (BubbleScale) element;
		} else if (ChartAreaShape.class.isInstance(element)) {
			this.shape = (ChartAreaShape) element;
		} else if (Index.class.isInstance(element)) {
			this.axisIds.add((Index) element);
		} else if (ExtensionList3.class.isInstance(element)) {
			this.extensions = (ExtensionList3) element;
		}

	}
}
