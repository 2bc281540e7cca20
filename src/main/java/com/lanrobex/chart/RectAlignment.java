package com.lanrobex.chart;

/**
 * Where a tiled picture fill's first tile lies in the shape (a:tile algn: tl, t, tr, l, ctr, r,
 * bl, b, br).
 */
public enum RectAlignment {
	TopLeft, Top, TopRight, Left, Center, Right, BottomLeft, Bottom, BottomRight
}
