/*
 * Maps the children of a list style onto named slots: the default paragraph properties, one slot
 * for each level from 1 to 9, and an extension. addChild appends each child to the private list,
 * then routes ParagraphProperties3 children by their tagName and Extension children by class. A
 * slot with no matching child stays null, so readers must handle a missing level.
 */
package com.lanrobex.chart;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * List Text Body Style
 *
 * Holds the default paragraph properties and those for the levels 1 to 9.
 */
@NotThreadSafe
public class ListStyle extends ChartElement3 {

	/**
	 * Set from the child tagged defPPr and null until one is added.
	 */
	public ParagraphProperties3 defaultParagraphProperties;
	public ParagraphProperties3 level1Properties;
	public ParagraphProperties3 level2Properties;
	public ParagraphProperties3 level3Properties;
	public ParagraphProperties3 level4Properties;
	public ParagraphProperties3 level5Properties;
	public ParagraphProperties3 level6Properties;
	public ParagraphProperties3 level7Properties;
	public ParagraphProperties3 level8Properties;
	public ParagraphProperties3 level9Properties;
	public Extension extensions;

	@Nonnull
	private List<ChartElement3> children = new LinkedList<>();

	/**
	 * Repeated tags overwrite: adding two lvl1pPr children leaves level1Properties pointing at the
	 * second.
	 */
	public final void addChild(ChartElement3 child) {
		children.add(child);
		if (ParagraphProperties3.class.isInstance(child)) {
			// Tag names are compared exactly and case-sensitively, so a ParagraphProperties3
			// tagged "lvl10pPr" or "LVL1PPR" is kept only in the children list.
			if ("defPPr".equals(child.tagName)) {
				this.defaultParagraphProperties = (ParagraphProperties3) child;
			} else if ("lvl1pPr".equals(child.tagName)) {
				this.level1Properties = (ParagraphProperties3) child;
			} else if ("lvl2pPr".equals(child.tagName)) {
				this.level2Properties = (ParagraphProperties3) child;
			} else if ("lvl3pPr".equals(child.tagName)) {
				this.level3Properties = (ParagraphProperties3) child;
			} else if ("lvl4pPr".equals(child.tagName)) {
				this.level4Properties = (ParagraphProperties3) child;
			} else if ("lvl5pPr".equals(child.tagName)) {
				this.level5Properties = (ParagraphProperties3) child;
			} else if ("lvl6pPr".equals(child.tagName)) {
				this.level6Properties = (ParagraphProperties3) child;
			} else if ("lvl7pPr".equals(child.tagName)) {
				this.level7Properties = (ParagraphProperties3) child;
			} else if ("lvl8pPr".equals(child.tagName)) {
				this.level8Properties = (ParagraphProperties3) child;
			} else if ("lvl9pPr".equals(child.tagName)) {
				this.level9Properties = (ParagraphProperties3) child;
			}
		} else if (Extension.class.isInstance(child)) {
			this.extensions = (Extension) child;
		}
	}
}
