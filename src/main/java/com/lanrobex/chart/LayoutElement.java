package com.lanrobex.chart;

/**
 * A table's layout (w:tblLayout): type is fixed or autofit as written.
 */
public class LayoutElement extends ChartElement3 {
	public String type;
}
