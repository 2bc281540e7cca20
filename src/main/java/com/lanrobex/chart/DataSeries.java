/*
 * Carries row and column bounds, a formula and id, name, label, type, sheet, range and behindDoc
 * values as public fields. It also has thirteen child fields that addChild fills by runtime class.
 * Every child also goes into a private list in call order, and each field keeps the last matching
 * child.
 */
package com.lanrobex.chart;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class DataSeries extends ChartElement3 {
	@Nonnull
	private List<ChartElement3> children = new LinkedList<ChartElement3>();
	/**
	 * The first class test that passes decides the field. For WrapTightElement, only the exact
	 * tagName wrapThrough selects xValues; every other tagName, including null, falls to values. A
	 * null child is listed and sets nothing.
	 */
	public final void addChild(ChartElement3 child) {
		this.children.add(child);
		if (OffsetData.class.isInstance(child)) {
			this.fill = (OffsetData)child;
		} else if (ValueSet.class.isInstance(child)) {
			this.dPt = (ValueSet)child;
		} else if (ValueSet2.class.isInstance(child)) {
			this.dLbls = (ValueSet2)child;
		} else if (ExtentData.class.isInstance(child)) {
			this.categories = (ExtentData)child;
		} else if (Reference.class.isInstance(child)) {
			this.tx = (Reference)child;
		} else if (Tag.class.isInstance(child)) {
			this.tag = (Tag)child;
		} else if (WrapSquareElement.class.isInstance(child)) {
			this.smooth = (WrapSquareElement)child;
		} else if (WrapTightElement.class.isInstance(child)) {
			// wp:wrapTight and wp:wrapThrough share a node and are told apart by name.
			if ("wrapThrough".equals(child.tagName)) {
				this.xValues = (WrapTightElement)child;
			} else {
				this.values = (WrapTightElement)child;
			}
		} else if (WrapTopBottomElement.class.isInstance(child)) {
			this.yValues = (WrapTopBottomElement)child;
		} else if (DocProperties.class.isInstance(child)) {
			this.bubbleSize = (DocProperties)child;
		} else if (GraphicFrameProperties.class.isInstance(child)) {
			this.extension = (GraphicFrameProperties)child;
		} else if (Geometry.class.isInstance(child)) {
			this.invertIfNegative = (Geometry)child;
		}
	}
	/**
	 * The four bounds are boxed and nullable, so an unset bound reads as null rather than zero,
	 * and unboxing one that is unset throws NullPointerException.
	 */
	@Nullable
	public Long startRow;
	@Nullable
	public Long endRow;
	@Nullable
	public Long startCol;
	@Nullable
	public Long endCol;
	@Nullable
	public String formula;
	@Nonnull
	public Long id;
	@Nonnull
	public String name;
	@Nonnull
	public String label;
	@Nonnull
	public String type;
	@Nullable
	public String sheet;
	@Nonnull
	public String range;
	/** wp:anchor's behindDoc as written: whether the object stands behind the text. */
	@Nullable
	public String behindDoc;
	/**
	 * Set by addChild from an OffsetData child; null until one arrives.
	 */
	public OffsetData fill;
	public ValueSet dPt;
	public ValueSet2 dLbls;
	public ExtentData categories;
	public Reference tx;
	public Tag tag;
	public WrapSquareElement smooth;
	public WrapTightElement values;
	public WrapTightElement xValues;
	public WrapTopBottomElement yValues;
	public DocProperties bubbleSize;
	public GraphicFrameProperties extension;
	public Geometry invertIfNegative;
}
