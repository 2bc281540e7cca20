/*
 * Keeps seven public child fields that addChild sets from the runtime class of each added element,
 * and records every child in a private list in call order. Fields that were never set are null.
 */
package com.lanrobex.chart;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class Plot extends ChartElement3 {
	@Nonnull
	private List<ChartElement3> children = new LinkedList<ChartElement3>();
	/**
	 * Class tests run top to bottom and the first match decides the field. A second child of the
	 * same class overwrites it, and a null child is appended without setting anything.
	 */
	public final void addChild(ChartElement3 child) {
		this.children.add(child);
		if (ChartByteSetting.class.isInstance(child)) {
			this.layout = (ChartByteSetting)child;
		} else if (SizePercent.class.isInstance(child)) {
			this.chartType = (SizePercent)child;
		} else if (ChartIntSetting.class.isInstance(child)) {
			this.axisGroup = (ChartIntSetting)child;
		} else if (BubbleScale2.class.isInstance(child)) {
			this.legend = (BubbleScale2)child;
		} else if (BooleanValue.class.isInstance(child)) {
			this.title = (BooleanValue)child;
		} else if (HoleSize.class.isInstance(child)) {
			this.dataTable = (HoleSize)child;
		} else if (ExtensionList3.class.isInstance(child)) {
			this.extension = (ExtensionList3)child;
		}
	}
	public ChartByteSetting layout;
	public SizePercent chartType;
	public ChartIntSetting axisGroup;
	public BubbleScale2 legend;
	public BooleanValue title;
	public HoleSize dataTable;
	public ExtensionList3 extension;
}
