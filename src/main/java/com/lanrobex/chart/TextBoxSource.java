package com.lanrobex.chart;

/**
 * Builds a floating shape's wrapping model from what it was read from (escher records, a VML
 * style); null when the shape has none.
 */
public interface TextBoxSource {
	ShapeTextBox build();
}
