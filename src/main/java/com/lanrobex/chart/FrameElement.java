package com.lanrobex.chart;

/**
 * A structured document tag around table rows (w:sdt in w:tbl): the rows of its sdtContent, null
 * when it has none.
 */
public class FrameElement extends ChartElement3 {
	public TableBodyContainer content;

	@Override
	public void addChild(ChartElement3 child) {
		if (child instanceof TableBodyContainer) {
			content = (TableBodyContainer) child;
		}
	}
}
