/*
 * Models an axis element as a set of typed child elements. addChild appends each child to a
 * private list and also stores it in one public field, picked by the child's runtime class and,
 * for a few classes, by its tagName. Readers then reach children through those fields, which stay
 * null until a matching child arrives and are overwritten by a later match. The class does no
 * locking.
 */
package com.lanrobex.chart;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class Axis extends ChartElement3 {
	/**
	 * Holds every child passed to addChild, in call order, including ones that set no field.
	 */
	@Nonnull
	private List<ChartElement3> children = new LinkedList<ChartElement3>();
	/**
	 * The isInstance chain is tried top to bottom, and the first class test that matches decides
	 * the field. A null child fails every test, so it is only appended to the list. For Index,
	 * Gridlines2, Crosses and DoubleValue3, the tagName then picks between two fields, and any
	 * other tagName leaves both untouched. Example: an Index tagged axId sets axisId, a second
	 * axId Index replaces it, and an Index tagged idx sets nothing.
	 */
	public final void addChild(ChartElement3 child) {
		this.children.add(child);
		if (Index.class.isInstance(child)) {
			if ("axId".equals(child.tagName)) {
				this.axisId = (Index)child;
			} else if ("crossAx".equals(child.tagName)) {
				this.crossAxis = (Index)child;
			}
		} else if (AxisScaling.class.isInstance(child)) {
			this.scaling = (AxisScaling)child;
		} else if (BooleanValue.class.isInstance(child)) {
			this.title = (BooleanValue)child;
		} else if (StringValue2.class.isInstance(child)) {
			this.numberFormat = (StringValue2)child;
		} else if (Gridlines2.class.isInstance(child)) {
			if ("majorGridlines".equals(child.tagName)) {
				this.majorGridlines = (Gridlines2)child;
			} else if ("minorGridlines".equals(child.tagName)) {
				this.minorGridlines = (Gridlines2)child;
			}
		} else if (DataLabels.class.isInstance(child)) {
			this.dataLabels = (DataLabels)child;
		} else if (BoolFlag.class.isInstance(child)) {
			this.shape = (BoolFlag)child;
		} else if (Crosses.class.isInstance(child)) {
			if ("majorTickMark".equals(child.tagName)) {
				this.majorTickMark = (Crosses)child;
			} else if ("minorTickMark".equals(child.tagName)) {
				this.minorTickMark = (Crosses)child;
			}
		} else if (LabelPosition.class.isInstance(child)) {
			this.tickLabelPosition = (LabelPosition)child;
		} else if (ChartLayout.class.isInstance(child)) {
			this.fill = (ChartLayout)child;
		} else if (AxisDisplayUnits.class.isInstance(child)) {
			this.txPr = (AxisDisplayUnits)child;
		} else if (NameValue.class.isInstance(child)) {
			this.crossesAt = (NameValue)child;
		} else if (DoubleValue4.class.isInstance(child)) {
			this.line = (DoubleValue4)child;
		} else if (TextValue3.class.isInstance(child)) {
			this.crossBetween = (TextValue3)child;
		} else if (DoubleValue3.class.isInstance(child)) {
			if ("majorUnit".equals(child.tagName)) {
				this.majorUnit = (DoubleValue3)child;
			} else if ("minorUnit".equals(child.tagName)) {
				this.minorUnit = (DoubleValue3)child;
			}
		} else if (Trendline2.class.isInstance(child)) {
			this.dispUnits = (Trendline2)child;
		} else if (ExtensionList3.class.isInstance(child)) {
			this.extension = (ExtensionList3)child;
		}
	}
	/**
	 * Public and mutable, but within this class it is set only by addChild, from an Index whose
	 * tagName is axId.
	 */
	public Index axisId;
	public AxisScaling scaling;
	public BooleanValue title;
	public StringValue2 numberFormat;
	public Gridlines2 majorGridlines;
	public Gridlines2 minorGridlines;
	public DataLabels dataLabels;
	public BoolFlag shape;
	public Crosses majorTickMark;
	public Crosses minorTickMark;
	public LabelPosition tickLabelPosition;
	public ChartLayout fill;
	public AxisDisplayUnits txPr;
	public Index crossAxis;
	public NameValue crossesAt;
	public DoubleValue4 line;
	public TextValue3 crossBetween;
	public DoubleValue3 majorUnit;
	public DoubleValue3 minorUnit;
	public Trendline2 dispUnits;
	public ExtensionList3 extension;
}
