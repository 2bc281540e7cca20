/*
 * Models a text field: its identifier, optional type, text, and the run and paragraph properties
 * found among its children. addChild keeps every child in the private list and also points
 * runProperties or paragraphProperties at a child of the matching class.
 */
package com.lanrobex.chart;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * Text field with its run and paragraph properties.
 */
@NotThreadSafe
public class Field2 extends ChartElement3 {

	@Nonnull
	public String guid;

	@Nullable
	public String fieldType;

	public RunProperties runProperties;
	public ParagraphProperties3 paragraphProperties;
	public String text;

	@Nonnull
	private List<ChartElement3> children = new LinkedList<>();

	/**
	 * A later child of the same class replaces the earlier reference, while the children list
	 * keeps both.
	 */
	public final void addChild(ChartElement3 child) {
		children.add(child);
		if (RunProperties.class.isInstance(child)) {
			this.runProperties = (RunProperties) child;
		} else if (ParagraphProperties3.class.isInstance(child)) {
			this.paragraphProperties = (ParagraphProperties3) child;
		}
	}
}
