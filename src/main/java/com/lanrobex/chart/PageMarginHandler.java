/*
 * Reads a section's page margins from the start tag's attributes: each one written is parsed as a
 * whole number of twips and passed to its own callback setter, while a missing attribute makes no
 * call, so the callback keeps whatever value it held.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;

/**
 * Reads a section's page margins (w:pgMar), each in twips: top, right, bottom, left, header,
 * footer and gutter. A margin not written is not reported.
 */
public final class PageMarginHandler extends BaseParser {

	public interface PageMarginCallback {
		void setTopMargin(int value);

		void setRightMargin(int value);

		void setBottomMargin(int value);

		void setLeftMargin(int value);

		void setHeaderMargin(int value);

		void setFooterMargin(int value);

		void setGutterMargin(int value);
	}

	private final PageMarginCallback callback;

	/**
	 * "pgMar" is the element name handed to BaseParser.
	 */
	public PageMarginHandler(PageMarginCallback callback) {
		super("pgMar");
		this.callback = callback;
	}

	@Override
	public final void startElement(String qName, Attributes attributes, ParseContext context) throws ParseException2 {
		super.startElement(qName, attributes, context);
		// Attributes are looked up by qualified name, so the prefix the document bound to the
		// namespace with id -1 is prepended; with prefix "w:" the key is "w:top".
		String prefix = context.getNamespace(-1).prefix;
		String value = attributes.getValue(prefix + "top");
		if (value != null) {
			// Integer.parseInt accepts a signed value such as "-720" but throws
			// NumberFormatException on one like "1440.5".
			callback.setTopMargin(Integer.parseInt(value));
		}
		value = attributes.getValue(prefix + "right");
		if (value != null) {
			callback.setRightMargin(Integer.parseInt(value));
		}
		value = attributes.getValue(prefix + "bottom");
		if (value != null) {
			callback.setBottomMargin(Integer.parseInt(value));
		}
		value = attributes.getValue(prefix + "left");
		if (value != null) {
			callback.setLeftMargin(Integer.parseInt(value));
		}
		value = attributes.getValue(prefix + "header");
		if (value != null) {
			callback.setHeaderMargin(Integer.parseInt(value));
		}
		value = attributes.getValue(prefix + "footer");
		if (value != null) {
			callback.setFooterMargin(Integer.parseInt(value));
		}
		value = attributes.getValue(prefix + "gutter");
		if (value != null) {
			callback.setGutterMargin(Integer.parseInt(value));
		}
	}
}
