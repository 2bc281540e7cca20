package com.lanrobex.chart;

import org.xml.sax.Attributes;

/**
 * Reads the start of a move range (moveFromRangeStart or moveToRangeStart, as the tag name given)
 * and reports it at the start tag.
 */
public final class RangeStartParser extends ChartLeafElement {

	public interface RangeStartListener {
		void onRangeStart(RangeStartElement v);
	}

	private RangeStartListener listener;
	private RangeStartElement node;

	public RangeStartParser(RangeStartListener listener, String tagName) {
		super(tagName);
		this.listener = listener;
		node = new RangeStartElement();
		node.setName(tagName);
	}

	@Override
	public final void startElement(String qName, Attributes attributes, ParseContext context) throws ParseException2 {
		super.startElement(qName, attributes, context);
		node.id = getAttribute(attributes, "id", context);
		node.author = getAttribute(attributes, "author", context);
		node.date = getAttribute(attributes, "date", context);
		listener.onRangeStart(node);
	}
}
