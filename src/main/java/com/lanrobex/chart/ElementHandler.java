package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Handler of a named element of the Word parts (in the WordprocessingML namespace unless another
 * is given). Besides the names of its bases it takes a child in onChildStart (which skips it
 * unless overridden).
 */
public abstract class ElementHandler extends ChartElement {

	public ElementHandler(String name) {
		super(name);
	}

	public ElementHandler(int namespaceId, String name) {
		super(namespaceId, name);
	}

	/**
	 * True when qName is the element name (any element, for a null name) in namespace.
	 */
	public static boolean isElement(String qName, String name, ParseContext context, ParseContext.Namespace namespace) {
		return name == null || name.equals(localName(qName, namespace));
	}

	@Override
	public void startChild(ParseContext context, String qName, Attributes attributes) throws SAXException {
		onChildStart(context, qName, attributes);
	}

	public void onChildStart(ParseContext context, String qName, Attributes attributes) throws SAXException {
		context.skipElement();
	}

	public void pushChild(ChartLeafElement handler, ParseContext context, String qName, Attributes attributes)
			throws ParseException2 {
		startChild(handler, context, qName, attributes);
	}
}
