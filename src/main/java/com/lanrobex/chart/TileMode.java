package com.lanrobex.chart;

/**
 * What a gradient fill paints past its last stop: Clamp carries the end colours on.
 */
public enum TileMode {
	Clamp
}
