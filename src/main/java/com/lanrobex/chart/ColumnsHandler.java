/*
 * Passes the column spacing to the callback as soon as the start tag is read, looking the
 * attribute up under the prefix of namespace -1; an element without it reports nothing.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;

/**
 * Reads a section's columns (w:cols): the space between them in twips, when written.
 */
public final class ColumnsHandler extends BaseParser {

	public interface ColumnsCallback {
		void setColumnSpacing(int value);
	}

	private final ColumnsCallback callback;

	public ColumnsHandler(ColumnsCallback callback) {
		super("cols");
		this.callback = callback;
	}

	@Override
	public final void startElement(String qName, Attributes attributes, ParseContext context) throws ParseException2 {
		super.startElement(qName, attributes, context);
		String space = attributes.getValue(context.getNamespace(-1).prefix + "space");
		if (space != null) {
			// Integer.parseInt throws NumberFormatException on a non-numeric value, and it leaves
			// startElement without being wrapped in ParseException2.
			callback.setColumnSpacing(Integer.parseInt(space));
		}
	}
}
