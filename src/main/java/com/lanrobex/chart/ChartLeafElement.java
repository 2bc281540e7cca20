package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Handler of one element and base of all handlers: the ParseContext calls startElement at the
 * start tag, characters with its text and finish at the end tag. A leaf skips its children.
 */
public abstract class ChartLeafElement {
	/**
	 * Id of the element's namespace (see ParseContext) and its local name; null takes any name.
	 */
	protected final int namespaceId;
	protected final String name;

	public ChartLeafElement(int namespaceId, String name) {
		this.namespaceId = namespaceId;
		this.name = name;
	}

	/**
	 * An element of the WordprocessingML namespace (-1).
	 */
	public ChartLeafElement(String name) {
		this(-1, name);
	}

	public void startElement(String qName, Attributes attributes, ParseContext context) throws ParseException2 {
	}

	public void characters(char[] ch, int start, int length) throws ParseException2 {
	}

	protected void finish(ParseContext context) throws ParseException2 {
	}

	/**
	 * A child element starts: a leaf skips it, and so does a handler that does not override this.
	 */
	public void startChild(ParseContext context, String qName, Attributes attributes) throws SAXException {
		context.skipElement();
	}

	public String getName() {
		return name;
	}

	public ParseContext.Namespace getNamespace(ParseContext context) {
		return context.getNamespace(namespaceId);
	}

	/**
	 * The local name of qName when it is in namespace, else "" (no namespace declared) or qName.
	 */
	public static String localName(String qName, ParseContext.Namespace namespace) {
		if (namespace == null) {
			return "";
		}
		return qName.startsWith(namespace.prefix) ? qName.substring(namespace.prefix.length()) : qName;
	}

	/**
	 * The local name of qName in this handler's namespace.
	 */
	public String localName(String qName, ParseContext context) {
		return localName(qName, getNamespace(context));
	}

	/**
	 * The attribute named in this handler's namespace, or unqualified.
	 */
	public String getAttribute(Attributes attributes, String name, ParseContext context) {
		ParseContext.Namespace namespace = getNamespace(context);
		String value = namespace == null ? null : attributes.getValue(namespace.prefix + name);
		return value != null ? value : attributes.getValue(name);
	}
}
