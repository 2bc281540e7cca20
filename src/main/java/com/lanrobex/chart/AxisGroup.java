/*
 * Keeps every added child in arrival order and exposes the latest child of each of four classes
 * through its own typed field.
 */
package com.lanrobex.chart;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class AxisGroup extends ChartElement3 {

	public StringValue4 axis;

	public AxisId2 axisText;

	public ChartLayout spPr;

	public ExtensionList3 extensionList;

	@Nonnull
	private List<ChartElement3> children = new LinkedList<ChartElement3>();

	public final void addChild(ChartElement3 child) {
		children.add(child);
		// Classes are tested in this order, so a child matching several lands only in the first; a
		// child matching none is kept only in children.
		if (StringValue4.class.isInstance(child)) {
			this.axis = (StringValue4) child;
		} else if (AxisId2.class.isInstance(child)) {
			this.axisText = (AxisId2) child;
		} else if (ChartLayout.class.isInstance(child)) {
			this.spPr = (ChartLayout) child;
		} else if (ExtensionList3.class.isInstance(child)) {
			this.extensionList = (ExtensionList3) child;
		}
	}

}
