package com.lanrobex.chart;

/**
 * A table measure (tblW, wBefore, wAfter, tblCellSpacing...), told apart by its name: width (w)
 * and type (auto, dxa, nil, pct) as written.
 */
public class WidthElement extends ChartElement3 {
	public String width;
	public String type;
}
