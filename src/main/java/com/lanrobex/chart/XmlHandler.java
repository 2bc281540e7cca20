package com.lanrobex.chart;

import org.xml.sax.Attributes;

/**
 * An entry of an XmlElement's table of children: the child element it takes (by local name) and
 * what it does with it.
 */
public abstract class XmlHandler {
	protected final String name;

	protected XmlHandler(String name) {
		this.name = name;
	}

	/**
	 * Takes the child element when localName is this entry's; returns whether it took it.
	 */
	public abstract boolean handle(ParseContext context, String localName, String qName, Attributes attributes)
			throws ParseException2;
}
