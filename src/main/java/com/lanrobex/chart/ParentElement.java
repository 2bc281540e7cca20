package com.lanrobex.chart;

import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Handler of a Word element whose children are handled by name: each child element in its
 * namespace goes to the handler the children map holds for its local name, and a child with no
 * handler there (or before the map is made) is skipped with all it holds. The subclasses fill
 * the map; one handler serves every child of its name.
 */
public abstract class ParentElement extends ElementHandler {

	protected Map<String, ChartLeafElement> children;

	public ParentElement(String name) {
		super(name);
	}

	@Override
	public void startChild(ParseContext context, String qName, Attributes attributes) throws SAXException {
		ChartLeafElement handler = children == null ? null : children.get(localName(qName, context));
		if (handler != null) {
			startChild(handler, context, qName, attributes);
		} else {
			context.skipElement();
		}
	}
}
