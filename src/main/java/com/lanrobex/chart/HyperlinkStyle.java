package com.lanrobex.chart;

/**
 * "Hyperlink": blue and underlined.
 */
final class HyperlinkStyle extends BuiltInStyle {
	HyperlinkStyle(int defaultParagraphFontId) {
		super("Hyperlink", CHARACTER, defaultParagraphFontId, null);
		properties.put(106, Angle.valueOf(1));
		properties.put(108, ColorValue.ofRgb(0xFF0000FF));
	}
}
