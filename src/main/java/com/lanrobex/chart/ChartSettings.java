/*
 * Stores chart-level settings: a nullable roundedCorners flag seeded from Defaults.BOOLEAN parsing
 * the text false, and nine public child fields that addChild fills according to each child's
 * class. Every child is also kept, in call order, in a private list.
 */
package com.lanrobex.chart;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public final class ChartSettings extends ChartElement3 {
	@Nonnull
	private List<ChartElement3> children = new LinkedList<ChartElement3>();
	/**
	 * Class tests run in order and the first match wins, so each field holds the last child of its
	 * class. Children of other classes, and null, only land in the list.
	 */
	public final void addChild(ChartElement3 child) {
		this.children.add(child);
		if (FillProperties.class.isInstance(child)) {
			this.title = (FillProperties)child;
		} else if (AutoTitleDeleted.class.isInstance(child)) {
			this.autoTitleDeleted = (AutoTitleDeleted)child;
		} else if (PivotFormats.class.isInstance(child)) {
			this.pivotFmts = (PivotFormats)child;
		} else if (ChartLayout.class.isInstance(child)) {
			this.fill = (ChartLayout)child;
		} else if (View3D.class.isInstance(child)) {
			this.view3D = (View3D)child;
		} else if (Extension.class.isInstance(child)) {
			this.floor = (Extension)child;
		} else if (Count.class.isInstance(child)) {
			this.count = (Count)child;
		} else if (EmptyElement.class.isInstance(child)) {
			this.spacer = (EmptyElement)child;
		} else if (ExtensionData.class.isInstance(child)) {
			this.extension = (ExtensionData)child;
		}
	}
	@Nullable
	public Boolean roundedCorners = Defaults.BOOLEAN.parse("false");
	public FillProperties title;
	public AutoTitleDeleted autoTitleDeleted;
	public PivotFormats pivotFmts;
	public ChartLayout fill;
	public View3D view3D;
	public Extension floor;
	public Count count;
	public EmptyElement spacer;
	public ExtensionData extension;
}
