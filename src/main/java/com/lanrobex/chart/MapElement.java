package com.lanrobex.chart;

import java.util.HashMap;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Handler of an element whose children are looked up by namespace id and local name in
 * namespaceHandlers; a child found there is pushed to its handler, any other is skipped.
 */
public abstract class MapElement extends ElementHandler {
	protected final Map<Integer, Map<String, ElementHandler>> namespaceHandlers =
			new HashMap<Integer, Map<String, ElementHandler>>();

	public MapElement(String name) {
		super(name);
	}

	@Override
	public void startChild(ParseContext context, String qName, Attributes attributes) throws SAXException {
		for (Map.Entry<Integer, Map<String, ElementHandler>> e : namespaceHandlers.entrySet()) {
			ParseContext.Namespace namespace = context.getNamespace(e.getKey());
			if (namespace != null && qName.startsWith(namespace.prefix)) {
				ElementHandler handler = e.getValue().get(localName(qName, namespace));
				if (handler != null) {
					startChild(handler, context, qName, attributes);
					return;
				}
			}
		}
		context.skipElement();
	}
}
