/*
 * Pairs a formula string, which addChild never sets, with the last DataSourceGroup and
 * ExtensionList3 children added; other children are recorded only in the children list, in arrival
 * order.
 */
package com.lanrobex.chart;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class SeriesNameRef extends ChartElement3 {

	public String formula;

	public DataSourceGroup data;

	public ExtensionList3 extensionList;

	@Nonnull
	private List<ChartElement3> children = new LinkedList<ChartElement3>();

	public final void addChild(ChartElement3 child) {
		children.add(child);
		if (DataSourceGroup.class.isInstance(child)) {
			this.data = (DataSourceGroup) child;
		} else if (ExtensionList3.class.isInstance(child)) {
			this.extensionList = (ExtensionList3) child;
		}
	}

}
