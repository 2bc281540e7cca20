/*
 * Sorts added child elements into six public fields by runtime class and keeps every child, in
 * call order, in a private list. A later child of the same class overwrites the field, and a null
 * child matches nothing.
 */
package com.lanrobex.chart;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class Legend2 extends ChartElement3 {
	@Nonnull
	private List<ChartElement3> children = new LinkedList<ChartElement3>();
	/**
	 * Only the class is tested, never tagName, and the order of the tests decides which field a
	 * child lands in.
	 */
	public final void addChild(ChartElement3 child) {
		this.children.add(child);
		if (Layout2.class.isInstance(child)) {
			this.shape = (Layout2)child;
		} else if (TextBody.class.isInstance(child)) {
			this.text = (TextBody)child;
		} else if (BoolFlag.class.isInstance(child)) {
			this.dataLabels = (BoolFlag)child;
		} else if (ChartLayout.class.isInstance(child)) {
			this.fill = (ChartLayout)child;
		} else if (AxisDisplayUnits.class.isInstance(child)) {
			this.marker = (AxisDisplayUnits)child;
		} else if (ExtensionList3.class.isInstance(child)) {
			this.extension = (ExtensionList3)child;
		}
	}
	public Layout2 shape;
	public TextBody text;
	public BoolFlag dataLabels;
	public ChartLayout fill;
	public AxisDisplayUnits marker;
	public ExtensionList3 extension;
}
