package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Parser of one element in a bound parse tree: it reads its own attributes, and for each child
 * element returns the parser that takes it.
 */
public abstract class ElementParser {

	public abstract void readAttributes(Attributes attributes) throws SAXException;

	public abstract ElementParser childElement(String elementName);

	/**
	 * Takes an element whose content is not modelled: it reads no attribute and takes every
	 * descendant itself, so nothing below it is read or rejected.
	 */
	public static class Unread extends ElementParser {
		@Override
		public void readAttributes(Attributes attributes) throws SAXException {
		}

		@Override
		public ElementParser childElement(String elementName) {
			return this;
		}
	}
}
