package com.lanrobex.chart;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class ValueSet2 extends ChartElement3 {
	@Nonnull
	private List<ChartElement3> children = new LinkedList<ChartElement3>();
	/**
	 * Same routing as ValueSet, except align holds a VerticalAlignData. The latest child of each type
	 * wins.
	 */
	public final void addChild(ChartElement3 child) {
		this.children.add(child);
		if (VerticalAlignData.class.isInstance(child)) {
			this.align = (VerticalAlignData)child;
		} else if (PosOffsetData.class.isInstance(child)) {
			this.posOffset = (PosOffsetData)child;
		}
	}
	@Nonnull
	public String relativeFrom;
	public VerticalAlignData align;
	public PosOffsetData posOffset;
}
