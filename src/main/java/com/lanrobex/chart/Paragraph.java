/*
 * Collects the contents of a text paragraph. addChild keeps every child in the private list and
 * sorts it by class: runs, line breaks and fields go into their own public lists, while the
 * paragraph properties and end-of-paragraph run properties are single references chosen by tag
 * name.
 */
package com.lanrobex.chart;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * Text Paragraphs
 *
 * Holds the paragraph properties, the end-of-paragraph run properties and the
 * runs, line breaks and fields of the paragraph.
 */
@NotThreadSafe
public class Paragraph extends ChartElement3 {

	public ParagraphProperties3 paragraphProperties;
	public RunProperties endRunProperties;

	@Nonnull
	private List<ChartElement3> children = new LinkedList<>();

	/**
	 * The three typed lists keep arrival order within each class but lose the interleaving between
	 * classes; only the children list keeps the full order.
	 */
	public List<Run2> runs = new ArrayList<>();
	public List<LineBreak> lineBreaks = new ArrayList<>();
	public List<Field2> fields = new ArrayList<>();

	public final void addChild(ChartElement3 child) {
		children.add(child);
		if (ParagraphProperties3.class.isInstance(child)) {
			// A ParagraphProperties3 tagged anything other than pPr is kept only in children.
			if ("pPr".equals(child.tagName)) {
				this.paragraphProperties = (ParagraphProperties3)child;
			}
		} else if (Run2.class.isInstance(child)) {
			this.runs.add((Run2)child);
		} else if (LineBreak.class.isInstance(child)) {
			this.lineBreaks.add((LineBreak)child);
		} else if (Field2.class.isInstance(child)) {
			this.fields.add((Field2)child);
		} else if (RunProperties.class.isInstance(child)) {
			// A RunProperties not tagged endParaRPr is kept only in children.
			if ("endParaRPr".equals(child.tagName)) {
				this.endRunProperties = (RunProperties)child;
			}
		}
	}
}
