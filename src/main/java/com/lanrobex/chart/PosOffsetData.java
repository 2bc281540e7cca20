package com.lanrobex.chart;

/**
 * A wp:posOffset: the offset in EMU of a floating object from what its position is relative to.
 */
public class PosOffsetData extends ChartElement3 {
	public Integer value;
}
