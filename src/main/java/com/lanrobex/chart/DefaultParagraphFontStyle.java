package com.lanrobex.chart;

/**
 * "Default Paragraph Font": the character style that adds nothing to the paragraph's run look.
 */
final class DefaultParagraphFontStyle extends BuiltInStyle {
	DefaultParagraphFontStyle() {
		super("Default Paragraph Font", CHARACTER, -1, null);
	}
}
