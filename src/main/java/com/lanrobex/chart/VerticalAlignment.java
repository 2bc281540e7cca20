package com.lanrobex.chart;

/**
 * How a floating object is placed down its vertical frame: at an offset (Absolute) or aligned to
 * the top, the centre, the bottom, or the inside or outside edge of facing pages.
 */
public enum VerticalAlignment {
	Absolute, Top, Center, Bottom, Inside, Outside
}
