package com.lanrobex.chart;

/**
 * How a tiled picture fill mirrors every other tile (a:tile flip: none, x, y, xy).
 */
public enum TileFlip {
	None, X, Y, XY
}
