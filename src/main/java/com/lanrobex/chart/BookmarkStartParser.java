/*
 * Turns a w:bookmarkStart start tag into a BookmarkStartElement. startElement copies five
 * attributes through getAttribute and passes the node to the listener at once, so the report never
 * waits for the end tag.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;

/**
 * Reads a w:bookmarkStart's attributes and reports it at the start tag; an absent attribute stays
 * null.
 */
public final class BookmarkStartParser extends ChartLeafElement {

	public interface BookmarkStartListener {
		void onBookmarkStart(BookmarkStartElement v);
	}

	private BookmarkStartListener listener;
	private BookmarkStartElement node;

	public BookmarkStartParser(BookmarkStartListener listener) {
		super("bookmarkStart");
		this.listener = listener;
		node = new BookmarkStartElement();
		node.setName("bookmarkStart");
	}

	@Override
	public final void startElement(String qName, Attributes attributes, ParseContext context) throws ParseException2 {
		super.startElement(qName, attributes, context);
		node.id = getAttribute(attributes, "id", context);
		node.name = getAttribute(attributes, "name", context);
		node.colFirst = getAttribute(attributes, "colFirst", context);
		node.colLast = getAttribute(attributes, "colLast", context);
		node.displacedByCustomXml = getAttribute(attributes, "displacedByCustomXml", context);
		// Every attribute is read before this call, so the listener gets a fully filled node.
		listener.onBookmarkStart(node);
	}
}
