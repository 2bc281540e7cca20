package com.lanrobex.chart;

/**
 * The end of a custom XML range that was inserted, deleted or moved (w:customXmlInsRangeEnd, ...):
 * id, as written.
 */
public class RangeEndElement extends ChartElement3 {
	public String id;
}
