package com.lanrobex.chart;

/**
 * A point or offset (a:off, path points): x and y in EMU.
 */
public class OffsetData extends ChartElement3 {
	public Long x;
	public Long y;
}
