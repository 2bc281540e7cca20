package com.lanrobex.chart;

/**
 * A reference by name held in a val attribute (a style of a paragraph, run or table: pStyle,
 * rStyle, tblStyle; the docPart of a placeholder), as written; val stays null without the
 * attribute. The element's name tells which reference it is.
 */
public class StyleRefElement extends ChartElement3 {
	public String val;
}
