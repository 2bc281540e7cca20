package com.lanrobex.chart;

/**
 * A number property of WordprocessingML (divId, gridBefore, gridAfter...), told apart by its
 * name: val as written.
 */
public class NamedValueElement extends ChartElement3 {
	public String val;
}
