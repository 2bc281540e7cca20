package com.lanrobex.chart;

/**
 * The paragraph formatting a page parser reads from one paragraph run (a .doc PAPX): its
 * paragraph properties, and whether the paragraph is a table row's end mark; whether it is in a
 * table and at which depth (1 the outermost), and for a row's end its cells' properties (width and
 * borders, as the .docx converter keys them).
 */
public class TextBlock {
	public final ParagraphProperties properties = new ParagraphProperties();
	public boolean rowEnd;
	public boolean inTable;
	public int depth;
	public CellProperties[] cells;
}
