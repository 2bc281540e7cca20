package com.lanrobex.chart;

/**
 * A VML shape's w10:wrap: the wrap type ("none", "square", "tight", "through", "topAndBottom") and
 * the side text flows on ("both", "left", "right", "largest"), each null when not given.
 */
public final class WrapSettings extends ChartElement3 {
	public String type;
	public String side;
}
