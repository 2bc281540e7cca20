package com.lanrobex.chart;

/**
 * The start of a move range (w:moveFromRangeStart, w:moveToRangeStart): id, author and date, as
 * written.
 */
public class RangeStartElement extends ChartElement3 {
	public String id;
	public String author;
	public String date;
}
