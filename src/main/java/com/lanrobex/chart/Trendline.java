/*
 * Collects child elements into public fields chosen by runtime class. tagName decides among
 * forward, backward and intercept for DoubleValue4 children, and between dispRSqr and dispEq for
 * BooleanValue children. Every child also goes into a private list in call order.
 */
package com.lanrobex.chart;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class Trendline extends ChartElement3 {
	@Nonnull
	private List<ChartElement3> children = new LinkedList<ChartElement3>();
	/**
	 * The first class test that passes decides the branch, so a DoubleValue4 or BooleanValue with
	 * an unlisted tagName sets no field. Example: a DoubleValue4 tagged forward sets forward,
	 * while one tagged period is only listed.
	 */
	public final void addChild(ChartElement3 child) {
		this.children.add(child);
		if (ChartLayout.class.isInstance(child)) {
			this.fill = (ChartLayout)child;
		} else if (TrendlineType.class.isInstance(child)) {
			this.type = (TrendlineType)child;
		} else if (RadiusRatio.class.isInstance(child)) {
			this.label = (RadiusRatio)child;
		} else if (GapWidth.class.isInstance(child)) {
			this.trendlineOptions = (GapWidth)child;
		} else if (DoubleValue4.class.isInstance(child)) {
			if ("forward".equals(child.tagName)) {
				this.forward = (DoubleValue4)child;
			} else if ("backward".equals(child.tagName)) {
				this.backward = (DoubleValue4)child;
			} else if ("intercept".equals(child.tagName)) {
				this.intercept = (DoubleValue4)child;
			}
		} else if (BooleanValue.class.isInstance(child)) {
			if ("dispRSqr".equals(child.tagName)) {
				this.dispRSqr = (BooleanValue)child;
			} else if ("dispEq".equals(child.tagName)) {
				this.dispEq = (BooleanValue)child;
			}
		} else if (Legend2.class.isInstance(child)) {
			this.textProperties = (Legend2)child;
		} else if (ExtensionList3.class.isInstance(child)) {
			this.extension = (ExtensionList3)child;
		}
	}
	/**
	 * A plain public string with no default; addChild never sets it.
	 */
	public String name;
	public ChartLayout fill;
	public TrendlineType type;
	public RadiusRatio label;
	public GapWidth trendlineOptions;
	public DoubleValue4 forward;
	public DoubleValue4 backward;
	public DoubleValue4 intercept;
	public BooleanValue dispRSqr;
	public BooleanValue dispEq;
	public Legend2 textProperties;
	public ExtensionList3 extension;
}
