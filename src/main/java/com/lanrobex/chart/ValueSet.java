package com.lanrobex.chart;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class ValueSet extends ChartElement3 {
	@Nonnull
	private List<ChartElement3> children = new LinkedList<ChartElement3>();
	/**
	 * Every child is kept. align and posOffset children also set align or posOffset,
	 * and the last of each wins.
	 */
	public final void addChild(ChartElement3 child) {
		this.children.add(child);
		if (HorizontalAlignData.class.isInstance(child)) {
			this.align = (HorizontalAlignData)child;
		} else if (PosOffsetData.class.isInstance(child)) {
			this.posOffset = (PosOffsetData)child;
		}
	}
	@Nonnull
	public String relativeFrom;
	public HorizontalAlignData align;
	public PosOffsetData posOffset;
}
