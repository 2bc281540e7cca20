package com.lanrobex.chart;

/**
 * "Hyperlink": blue and underlined.
 */
final class HyperlinkStyle extends BuiltInStyle {
	HyperlinkStyle(int defaultParagraphFontId) {
		super("Hyperlink", CHARACTER, defaultParagraphFontId, null);
		runProperties.put(106, Angle.of(1));
		runProperties.put(108, ColorValue.of(0xFF0000FF));
	}
}
