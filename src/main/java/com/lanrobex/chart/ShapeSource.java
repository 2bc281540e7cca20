package com.lanrobex.chart;

/**
 * Builds a shape's properties (offset, size, rotation, flips, wrapping) from what it was read from
 * (escher records, a VML style).
 */
public interface ShapeSource {
	ShapeProperties2 build();
}
