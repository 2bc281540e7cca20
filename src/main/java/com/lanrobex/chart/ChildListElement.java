package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Handler of a Word element that is a list of one kind of child (w:comments of w:comment): the
 * one child handler takes every child element of its name, in turn; other children are skipped
 * with all they hold.
 */
public class ChildListElement extends ElementHandler {

	protected final ElementHandler child;

	public ChildListElement(String name, ElementHandler child) {
		super(name);
		this.child = child;
	}

	@Override
	public void startChild(ParseContext context, String qName, Attributes attributes) throws SAXException {
		if (isElement(qName, child.getName(), context, getNamespace(context))) {
			startChild(child, context, qName, attributes);
		} else {
			context.skipElement();
		}
	}
}
