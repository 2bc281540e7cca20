package com.lanrobex.chart;

import org.xml.sax.Attributes;

/**
 * Reads the end of a tracked custom XML range (customXmlInsRangeEnd, customXmlDelRangeEnd,
 * customXmlMoveFromRangeEnd, customXmlMoveToRangeEnd, as the tag name given) and reports it at the
 * start tag.
 */
public final class CustomXmlRangeEndParser extends ChartLeafElement {

	public interface CustomXmlRangeEndListener {
		void onRangeEnd(RangeEndElement v);
	}

	private CustomXmlRangeEndListener listener;
	private RangeEndElement node;

	public CustomXmlRangeEndParser(CustomXmlRangeEndListener listener, String tagName) {
		super(tagName);
		this.listener = listener;
		node = new RangeEndElement();
		node.setName(tagName);
	}

	@Override
	public final void startElement(String qName, Attributes attributes, ParseContext context) throws ParseException2 {
		super.startElement(qName, attributes, context);
		node.id = getAttribute(attributes, "id", context);
		listener.onRangeEnd(node);
	}
}
