package com.lanrobex.chart;

/**
 * The shape a path gradient follows (a:path path): a circle, a rectangle, or the shape itself.
 */
public enum PathShadeType {
	Circle, Rect, Shape
}
