package com.lanrobex.chart;

/**
 * How a fill continues past its tile rectangle: Clamp draws the edge colours on.
 */
public enum TileMode {
	Clamp
}
