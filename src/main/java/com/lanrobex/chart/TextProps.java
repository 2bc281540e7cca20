package com.lanrobex.chart;

/**
 * A rectangle relative to a shape or picture (srcRect, fillRect, tileRect, fillToRect): its edges
 * as written, in thousandths of a percent inward from each side; an absent edge is null (0).
 */
public class TextProps extends ChartElement3 {
	public String left;
	public String top;
	public String right;
	public String bottom;
}
