/*
 * Routes child elements into six public fields by runtime class and keeps every child in a private
 * list in call order. Fields stay null until a matching child is added, and a later match replaces
 * the earlier one.
 */
package com.lanrobex.chart;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class DataLabels extends ChartElement3 {
	@Nonnull
	private List<ChartElement3> children = new LinkedList<ChartElement3>();
	/**
	 * Only the class is checked here, never tagName; a null child is appended but matches no test.
	 */
	public final void addChild(ChartElement3 child) {
		this.children.add(child);
		if (TextBody.class.isInstance(child)) {
			this.text = (TextBody)child;
		} else if (Layout2.class.isInstance(child)) {
			this.numFormat = (Layout2)child;
		} else if (BooleanValue.class.isInstance(child)) {
			this.shape = (BooleanValue)child;
		} else if (ChartLayout.class.isInstance(child)) {
			this.fill = (ChartLayout)child;
		} else if (AxisDisplayUnits.class.isInstance(child)) {
			this.marker = (AxisDisplayUnits)child;
		} else if (ExtensionList3.class.isInstance(child)) {
			this.extension = (ExtensionList3)child;
		}
	}
	public TextBody text;
	public Layout2 numFormat;
	public BooleanValue shape;
	public ChartLayout fill;
	public AxisDisplayUnits marker;
	public ExtensionList3 extension;
}
