package com.lanrobex.chart;

import org.xml.sax.Attributes;

/**
 * Reads an on/off element's value (w:val) and hands it, or its absence, to the callback.
 */
public final class TitlePgElement extends BaseParser {

	public interface TitlePgCallback {
		void handle(BooleanAttribute value) throws ParseException2;
	}

	private final TitlePgCallback callback;

	public TitlePgElement(String name, TitlePgCallback callback) {
		super(name);
		this.callback = callback;
	}

	@Override
	public final void startElement(String qName, Attributes attributes, ParseContext context) throws ParseException2 {
		super.startElement(qName, attributes, context);
		callback.handle(new BooleanAttribute(attributes.getValue(context.getNamespace(-1).prefix + "val")));
	}
}
