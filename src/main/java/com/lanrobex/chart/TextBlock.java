package com.lanrobex.chart;

/**
 * The paragraph formatting a page parser reads from one paragraph run (a .doc PAPX): its
 * paragraph properties, and whether the paragraph is a table row's end mark.
 */
public class TextBlock {
	public final ParagraphProperties properties = new ParagraphProperties();
	public boolean rowEnd;
}
