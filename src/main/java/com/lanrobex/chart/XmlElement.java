package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Handler of a Word element whose children are read by a fixed table: each child element goes to
 * the first entry of children that takes it; a child no entry takes is skipped.
 */
public abstract class XmlElement extends ElementHandler {
	protected XmlHandler[] children;

	public XmlElement(String name) {
		super(name);
	}

	@Override
	public void startChild(ParseContext context, String qName, Attributes attributes) throws SAXException {
		if (children != null) {
			String localName = localName(qName, context);
			for (XmlHandler entry : children) {
				if (entry.handle(context, localName, qName, attributes)) {
					return;
				}
			}
		}
		context.skipElement();
	}
}
