package com.lanrobex.chart;

import org.xml.sax.Attributes;

/**
 * Reads the start of a tracked custom XML range (customXmlInsRangeStart, customXmlDelRangeStart,
 * customXmlMoveFromRangeStart, customXmlMoveToRangeStart, as the tag name given) and reports it at
 * the start tag.
 */
public final class CustomXmlRangeStartParser extends ChartLeafElement {

	public interface CustomXmlRangeStartListener {
		void onInsDel(InsDelElement v);
	}

	private CustomXmlRangeStartListener listener;
	private InsDelElement node;

	public CustomXmlRangeStartParser(CustomXmlRangeStartListener listener, String tagName) {
		super(tagName);
		this.listener = listener;
		node = new InsDelElement();
		node.setName(tagName);
	}

	@Override
	public final void startElement(String qName, Attributes attributes, ParseContext context) throws ParseException2 {
		super.startElement(qName, attributes, context);
		node.id = getAttribute(attributes, "id", context);
		node.author = getAttribute(attributes, "author", context);
		node.date = getAttribute(attributes, "date", context);
		listener.onInsDel(node);
	}
}
