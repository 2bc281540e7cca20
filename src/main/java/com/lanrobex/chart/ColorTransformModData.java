package com.lanrobex.chart;

/**
 * A colour transform that scales a component (alphaMod, hueMod...): val as written.
 */
public class ColorTransformModData extends ChartElement3 {
	public String val;
}
