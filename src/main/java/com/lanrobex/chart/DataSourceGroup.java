/*
 * Collects a data source's children: the last Index becomes ref, the last ExtensionList3 becomes
 * extensionList, and each DataSourceList is appended to lists, while children records every added
 * child, matched or not, in arrival order.
 */
package com.lanrobex.chart;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class DataSourceGroup extends ChartElement3 {

	public Index ref;

	public ExtensionList3 extensionList;

	@Nonnull
	private List<ChartElement3> children = new LinkedList<ChartElement3>();

	public List<DataSourceList> lists = new ArrayList<DataSourceList>();

	public final void addChild(ChartElement3 child) {
		children.add(child);
		if (Index.class.isInstance(child)) {
			this.ref = (Index) child;
		} else if (DataSourceList.class.isInstance(child)) {
			this.lists.add((DataSourceList) child);
		} else if (ExtensionList3.class.isInstance(child)) {
			this.extensionList = (ExtensionList3) child;
		}
	}

}
