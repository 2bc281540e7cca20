package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Handler of an element with children: for each child element the ParseContext calls startChild,
 * which skips the child unless the handler overrides it. The override pushes the child's handler
 * with startChild(handler, ...), or skips the child.
 */
public abstract class ChartElement extends ChartLeafElement {

	public ChartElement(int namespaceId, String name) {
		super(namespaceId, name);
	}

	public ChartElement(String name) {
		super(name);
	}

	@Override
	void dispatchChild(ParseContext context, String qName, Attributes attributes) throws SAXException {
		startChild(context, qName, attributes);
	}

	public void startChild(ParseContext context, String qName, Attributes attributes) throws SAXException {
		context.skipElement();
	}

	/**
	 * Makes handler take the child element that starts now.
	 */
	public void startChild(ChartLeafElement handler, ParseContext context, String qName, Attributes attributes)
			throws ParseException2 {
		context.push(handler, qName, attributes);
	}
}
