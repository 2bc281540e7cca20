package com.lanrobex.chart;

/**
 * The end of a bookmark or move range, or a comment range's start or end (w:bookmarkEnd,
 * w:moveFromRangeEnd, w:moveToRangeEnd, w:commentRangeStart, w:commentRangeEnd): id, as written.
 */
public class RangeMarkerElement extends ChartElement3 {
	public String id;
	public String displacedByCustomXml;
}
