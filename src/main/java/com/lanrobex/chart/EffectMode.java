package com.lanrobex.chart;

/**
 * How a layout's width or height value is read: Edge, as the position of the far edge; Factor, as
 * a length added to the start.
 */
public enum EffectMode {
	Edge, Factor
}
