package com.lanrobex.chart;

import org.xml.sax.Attributes;

/**
 * Reads an element's text value (w:val) and hands it, or its absence, to the callback.
 */
public final class TypeElement extends BaseParser {

	public interface TypeCallback {
		void handle(StringAttribute value) throws ParseException2;
	}

	private final TypeCallback callback;

	public TypeElement(String name, TypeCallback callback) {
		super(name);
		this.callback = callback;
	}

	@Override
	public final void startElement(String qName, Attributes attributes, ParseContext context) throws ParseException2 {
		super.startElement(qName, attributes, context);
		callback.handle(new StringAttribute(attributes.getValue(context.getNamespace(-1).prefix + "val")));
	}
}
