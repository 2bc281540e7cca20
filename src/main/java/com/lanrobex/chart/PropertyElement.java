package com.lanrobex.chart;

import org.xml.sax.Attributes;

/**
 * An entry of an XmlElement's children that gives the named child element to its handler.
 */
public class PropertyElement extends XmlHandler {
	protected final ChartLeafElement handler;

	public PropertyElement(String name, ChartLeafElement handler) {
		super(name);
		this.handler = handler;
	}

	@Override
	public boolean handle(ParseContext context, String localName, String qName, Attributes attributes)
			throws ParseException2 {
		if (!name.equals(localName)) {
			return false;
		}
		context.push(handler, qName, attributes);
		return true;
	}
}
