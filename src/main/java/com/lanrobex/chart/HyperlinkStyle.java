/*
 * Defines the built-in character style "Hyperlink" on the given base style, with an opaque blue
 * colour and one more run property.
 */
package com.lanrobex.chart;

/**
 * "Hyperlink": blue and underlined.
 */
final class HyperlinkStyle extends BuiltInStyle {
	HyperlinkStyle(int defaultParagraphFontId) {
		super("Hyperlink", CHARACTER, defaultParagraphFontId, null);
		properties.set(106, Angle.valueOf(1));
		properties.set(108, ColorValue.ofRgb(0xFF0000FF));
	}
}
