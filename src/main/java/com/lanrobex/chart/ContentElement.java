package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Handler of an element that ends knowing its qualified name as it was read (a handler that
 * records the element's markup needs it to close the element): the end tag reaches
 * endElement(context, qName).
 */
public abstract class ContentElement extends ChartElement {
	private String qName;

	public ContentElement(String name) {
		super(name);
	}

	@Override
	public void startElement(String qName, Attributes attributes, ParseContext context) throws ParseException2 {
		this.qName = qName;
		super.startElement(qName, attributes, context);
	}

	@Override
	protected void finish(ParseContext context) throws ParseException2 {
		try {
			endElement(context, qName);
		} catch (ParseException2 e) {
			throw e;
		} catch (SAXException e) {
			throw new ParseException2(e);
		}
	}

	public void endElement(ParseContext context, String qName) throws SAXException {
		super.finish(context);
	}
}
