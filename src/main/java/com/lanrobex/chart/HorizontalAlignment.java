package com.lanrobex.chart;

/**
 * How a floating object is placed across its horizontal frame: at an offset (Absolute) or aligned
 * to a side, the centre, or the inside or outside edge of facing pages.
 */
public enum HorizontalAlignment {
	Absolute, Left, Center, Right, Inside, Outside
}
