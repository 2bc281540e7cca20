package com.lanrobex.chart;

/**
 * A tracked change of a mark: the start of a custom XML range that was inserted, deleted or moved
 * (w:customXmlInsRangeStart, ...), or a run, row or cell marked inserted or deleted: id, author and
 * date, as written.
 */
public class InsDelElement extends ChartElement3 {
	public String id;
	public String author;
	public String date;
}
