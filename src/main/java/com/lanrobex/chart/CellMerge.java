package com.lanrobex.chart;

/**
 * A w:cellMerge revision of a table cell: id, author, date and the vertical merge before and after, as written.
 */
public class CellMerge extends ChartElement3 {
	public String id;
	public String author;
	public String date;
	public String vMerge;
	public String vMergeOrig;
}
