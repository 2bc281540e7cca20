/*
 * Holds one category axis. Every child given to addChild is recorded in children and then assigned
 * to a field chosen by its runtime type. The types that appear more than once (Index,
 * BooleanValue, Gridlines2, Crosses and ChartSkipInterval) are split by tagName, and a child of
 * those types with any other tagName is kept only in children. Each field holds the last child
 * routed to it.
 */
package com.lanrobex.chart;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class CategoryAxis extends ChartElement3 {
	@Nonnull
	private List<ChartElement3> children = new LinkedList<ChartElement3>();

	public Index axisId;

	public AxisScaling scaling;

	public BooleanValue deleteFlag;

	public StringValue2 axisTitle;

	public Gridlines2 majorGridlines;

	public Gridlines2 minorGridlines;

	public DataLabels numFormat;

	public BoolFlag majorTickMark;

	/**
	 * Filled from the "majorTickMark" element.
	 */
	public Crosses minorTickMarkValue;

	/**
	 * Filled from the "minorTickMark" element.
	 */
	public Crosses minorTickMarkType;

	public LabelPosition tickLabelPos;

	public ChartLayout shapeProps;

	public AxisDisplayUnits textProps;

	public Index crossAxisId;

	public NameValue crosses;

	public DoubleValue4 crossBetween;

	public BooleanValue autoFlag;

	public NamedValue lblAlgn;

	public ScalePercent lblOffset;

	public BooleanValue noMultiLvlLbl;

	@Override
	public final void addChild(ChartElement3 element) {
		children.add(element);
		if (Index.class.isInstance(element)) {
			// special-cased name-based ambiguity.
			if ("axId".equals(element.tagName)) {
				this.axisId = (Index) element;
			} else if ("crossAx".equals(element.tagName)) {
				this.crossAxisId = (Index) element;
			}
		} else if (AxisScaling.class.isInstance(element)) {
			this.scaling = (AxisScaling) element;
		} else if (BooleanValue.class.isInstance(element)) {
			// special-cased name-based ambiguity.
			if ("delete".equals(element.tagName)) {
				this.deleteFlag = (BooleanValue) element;
			} else if ("auto".equals(element.tagName)) {
				this.autoFlag = (BooleanValue) element;
			} else if ("noMultiLvlLbl".equals(element.tagName)) {
				this.noMultiLvlLbl = (BooleanValue) element;
			}
		} else if (StringValue2.class.isInstance(element)) {
			this.axisTitle = (StringValue2) element;
		} else if (Gridlines2.class.isInstance(element)) {
			// special-cased name-based ambiguity.
			if ("majorGridlines".equals(element.tagName)) {
				this.majorGridlines = (Gridlines2) element;
			} else if ("minorGridlines".equals(element.tagName)) {
				this.minorGridlines = (Gridlines2) element;
			}
		} else if (DataLabels.class.isInstance(element)) {
			this.numFormat = (DataLabels) element;
		} else if (BoolFlag.class.isInstance(element)) {
			this.majorTickMark = (BoolFlag) element;
		} else if (Crosses.class.isInstance(element)) {
			// special-cased name-based ambiguity.
			if ("majorTickMark".equals(element.tagName)) {
				this.minorTickMarkValue = (Crosses) element;
			} else if ("minorTickMark".equals(element.tagName)) {
				this.minorTickMarkType = (Crosses) element;
			}
		} else if (LabelPosition.class.isInstance(element)) {
			this.tickLabelPos = (LabelPosition) element;
		} else if (ChartLayout.class.isInstance(element)) {
			this.shapeProps = (ChartLayout) element;
		} else if (AxisDisplayUnits.class.isInstance(element)) {
			this.textProps = (AxisDisplayUnits) element;
		} else if (NameValue.class.isInstance(element)) {
			this.crosses = (NameValue) element;
		} else if (DoubleValue4.class.isInstance(element)) {
			this.crossBetween = (DoubleValue4) element;
		} else if (NamedValue.class.isInstance(element)) {
			this.lblAlgn = (NamedValue) element;
		} else if (ScalePercent.class.isInstance(element)) {
			this.lblOffset = (ScalePercent) element;
		} else if (ChartSkipInterval.class.isInstance(element)) {
			// special-cased name-based ambiguity.
			if ("tickLblSkip".equals(element.tagName)) {
				this.tickLblSkip = (ChartSkipInterval) element;
			} else if ("tickMarkSkip".equals(element.tagName)) {
				this.tickMarkSkip = (ChartSkipInterval) element;
			}
		} else if (ExtensionList3.class.isInstance(element)) {
			this.extensions = (ExtensionList3) element;
		}
	}

	public ChartSkipInterval tickLblSkip;

	public ChartSkipInterval tickMarkSkip;

	public ExtensionList3 extensions;
}
