package com.lanrobex.chart;

/**
 * Where the paragraph converter finds the texts of fields: the header and footer settings (style),
 * the text a page field shows and the text a field shows without a pooled string.
 */
public final class FieldSource {

	public static final class TextEntry {
		public final String text;

		public TextEntry(String text) {
			this.text = text;
		}
	}

	private final StyleEntry style;
	private final TextEntry pageEntry;
	private final TextEntry fieldEntry;

	public FieldSource(StyleEntry style, TextEntry pageEntry, TextEntry fieldEntry) {
		this.style = style;
		this.pageEntry = pageEntry;
		this.fieldEntry = fieldEntry;
	}

	public StyleEntry getStyle() {
		return style;
	}

	public TextEntry getPageEntry() {
		return pageEntry;
	}

	public TextEntry getFieldEntry() {
		return fieldEntry;
	}
}
