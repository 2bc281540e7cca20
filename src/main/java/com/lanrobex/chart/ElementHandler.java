package com.lanrobex.chart;

/**
 * Handler of a named element of the Word parts (in the WordprocessingML namespace unless another
 * is given).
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
}
