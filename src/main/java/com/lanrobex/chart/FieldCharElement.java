package com.lanrobex.chart;

/**
 * A field character in a run (w:fldChar): its type (begin, separate or end), as written.
 */
public class FieldCharElement extends ChartElement3 {
	public String type;
}
