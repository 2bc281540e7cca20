package com.lanrobex.chart;

/**
 * The margins of a text's five list levels in master units (576 an inch): the left margin of the
 * first line (leftMarginN) and of the other lines (rightMarginN) at level N - 1.
 */
public final class ParaMargins {
	public short leftMargin1;
	public short leftMargin2;
	public short leftMargin3;
	public short leftMargin4;
	public short leftMargin5;
	public short rightMargin1;
	public short rightMargin2;
	public short rightMargin3;
	public short rightMargin4;
	public short rightMargin5;
}
