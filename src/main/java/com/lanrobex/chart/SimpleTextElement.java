package com.lanrobex.chart;

import org.xml.sax.Attributes;

/**
 * Handler of an element that holds only text: at its end the text read ("" for none) goes to
 * onText.
 */
public abstract class SimpleTextElement extends ElementHandler {
	private final StringBuilder text = new StringBuilder();

	public SimpleTextElement(int namespaceId, String name) {
		super(namespaceId, name);
	}

	@Override
	public void startElement(String qName, Attributes attributes, ParseContext context) throws ParseException2 {
		text.setLength(0);
		super.startElement(qName, attributes, context);
	}

	@Override
	public void characters(char[] ch, int start, int length) throws ParseException2 {
		text.append(ch, start, length);
	}

	@Override
	protected void finish(ParseContext context) throws ParseException2 {
		onText(text.toString());
	}

	protected abstract void onText(String value) throws ParseException2;
}
