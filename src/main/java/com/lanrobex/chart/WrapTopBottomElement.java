package com.lanrobex.chart;

/**
 * An anchor's wp:wrapTopAndBottom: the distances above and below the object in EMU (null when
 * absent).
 */
public class WrapTopBottomElement extends ChartElement3 {
	public Long distTop;
	public Long distBottom;
}
