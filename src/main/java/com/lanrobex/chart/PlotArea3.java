/*
 * Holds the chart body's parsed parts. Each child given to addChild is appended to children, then
 * stored in a field picked by runtime type. BooleanValue and ChartTrendline children have several
 * fields each and are told apart by tagName, so a child of those types with an unknown or null tag
 * stays only in children. All fields are single, so a later matching child replaces an earlier
 * one.
 */
package com.lanrobex.chart;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class PlotArea3 extends ChartElement3 {
	@Nonnull
	private List<ChartElement3> children = new LinkedList<ChartElement3>();

	public DataLabels title;

	public BooleanValue autoTitleDeleted;

	public TrendLineList pivotFmts;

	public Plot view3D;

	public ChartTrendline floor;

	public ChartTrendline sideWall;

	public ChartTrendline backWall;

	public ChartContent plotArea;

	public ChartGroup3 legend;

	public BooleanValue plotVisOnly;

	public CrossesValue dispBlanksAs;

	public BooleanValue showDLblsOverMax;

	public ExtensionList3 extensions;

	@Override
	public final void addChild(ChartElement3 element) {
		// Appending first keeps every element in order, whichever branch takes it, or none.
		children.add(element);
		// The chain stops at the first matching type, so an element that is an instance of two
		// tested types fills only the earlier field.
		if (DataLabels.class.isInstance(element)) {
			this.title = (DataLabels) element;
		} else if (BooleanValue.class.isInstance(element)) {
			// special-cased name-based ambiguity.
			if ("autoTitleDeleted".equals(element.tagName)) {
				this.autoTitleDeleted = (BooleanValue) element;
			} else if ("plotVisOnly".equals(element.tagName)) {
				this.plotVisOnly = (BooleanValue) element;
			} else if ("showDLblsOverMax".equals(element.tagName)) {
				this.showDLblsOverMax = (BooleanValue) element;
			}
		} else if (TrendLineList.class.isInstance(element)) {
			this.pivotFmts = (TrendLineList) element;
		} else if (Plot.class.isInstance(element)) {
			this.view3D = (Plot) element;
		} else if (ChartTrendline.class.isInstance(element)) {
			// special-cased name-based ambiguity.
			if ("floor".equals(element.tagName)) {
				this.floor = (ChartTrendline) element;
			} else if ("sideWall".equals(element.tagName)) {
				this.sideWall = (ChartTrendline) element;
			} else if ("backWall".equals(element.tagName)) {
				this.backWall = (ChartTrendline) element;
			}
		} else if (ChartContent.class.isInstance(element)) {
			this.plotArea = (ChartContent) element;
		} else if (ChartGroup3.class.isInstance(element)) {
			this.legend = (ChartGroup3) element;
		} else if (CrossesValue.class.isInstance(element)) {
			this.dispBlanksAs = (CrossesValue) element;
		} else if (ExtensionList3.class.isInstance(element)) {
			this.extensions = (ExtensionList3) element;
		}

	}
}
