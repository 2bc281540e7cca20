/*
 * Routes added children into public fields by runtime class and keeps all of them in a private
 * list in call order. For Index children, the tagName decides the field.
 */
package com.lanrobex.chart;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class Series extends ChartElement3 {
	@Nonnull
	private List<ChartElement3> children = new LinkedList<ChartElement3>();
	/**
	 * An Index tagged idx sets index and one tagged order sets order; an Index with any other
	 * tagName sets neither. A later match of the same kind replaces the earlier one.
	 */
	public final void addChild(ChartElement3 child) {
		this.children.add(child);
		if (Index.class.isInstance(child)) {
			if ("idx".equals(child.tagName)) {
				this.index = (Index)child;
			} else if ("order".equals(child.tagName)) {
				this.order = (Index)child;
			}
		} else if (DataSourceRef.class.isInstance(child)) {
			this.values = (DataSourceRef)child;
		} else if (ChartLayout.class.isInstance(child)) {
			this.fill = (ChartLayout)child;
		} else if (ChartTitle.class.isInstance(child)) {
			this.marker = (ChartTitle)child;
		} else if (DataHolder.class.isInstance(child)) {
			this.smooth = (DataHolder)child;
		} else if (ExtensionList3.class.isInstance(child)) {
			this.extension = (ExtensionList3)child;
		}
	}
	public Index index;
	public Index order;
	public DataSourceRef values;
	public ChartLayout fill;
	public ChartTitle marker;
	public DataHolder smooth;
	public ExtensionList3 extension;
}
