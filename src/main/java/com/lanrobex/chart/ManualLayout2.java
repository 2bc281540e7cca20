/*
 * Holds four nullable Long values, x, y, width and height, which start as null, together with five
 * child fields that addChild sets by runtime class. Every child, matched or not, is appended to a
 * private list in call order.
 */
package com.lanrobex.chart;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class ManualLayout2 extends ChartElement3 {
	@Nonnull
	private List<ChartElement3> children = new LinkedList<ChartElement3>();
	/**
	 * The first matching class test wins, and a repeat of a class replaces the earlier field
	 * value.
	 */
	public final void addChild(ChartElement3 child) {
		this.children.add(child);
		if (ExtentData.class.isInstance(child)) {
			this.layoutTarget = (ExtentData)child;
		} else if (Reference.class.isInstance(child)) {
			this.text = (Reference)child;
		} else if (DocProperties.class.isInstance(child)) {
			this.fill = (DocProperties)child;
		} else if (GraphicFrameProperties.class.isInstance(child)) {
			this.line = (GraphicFrameProperties)child;
		} else if (Geometry.class.isInstance(child)) {
			this.extension = (Geometry)child;
		}
	}
	@Nullable
	public Long x;
	@Nullable
	public Long y;
	@Nullable
	public Long width;
	@Nullable
	public Long height;
	public ExtentData layoutTarget;
	public Reference text;
	public DocProperties fill;
	public GraphicFrameProperties line;
	public Geometry extension;
}
