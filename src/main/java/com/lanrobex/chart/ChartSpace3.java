/*
 * Sorts its children into four typed slots, an Index, a BooleanValue, an AxisDisplayUnits and an
 * ExtensionList3, by the first of those classes in that order that each child is an instance of; a
 * repeat overwrites its slot, while children keeps every child.
 */
package com.lanrobex.chart;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class ChartSpace3 extends ChartElement3 {

	public Index chartValue;

	public BooleanValue boolValue;

	public AxisDisplayUnits layoutValue;

	public ExtensionList3 extensionList;

	@Nonnull
	private List<ChartElement3> children = new LinkedList<ChartElement3>();

	public final void addChild(ChartElement3 child) {
		children.add(child);
		if (Index.class.isInstance(child)) {
			this.chartValue = (Index) child;
		} else if (BooleanValue.class.isInstance(child)) {
			this.boolValue = (BooleanValue) child;
		} else if (AxisDisplayUnits.class.isInstance(child)) {
			this.layoutValue = (AxisDisplayUnits) child;
		} else if (ExtensionList3.class.isInstance(child)) {
			this.extensionList = (ExtensionList3) child;
		}
	}

}
