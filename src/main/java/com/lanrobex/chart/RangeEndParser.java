package com.lanrobex.chart;

import org.xml.sax.Attributes;

/**
 * Reads the id of a mark that ends a range or stands alone (bookmarkEnd, moveFromRangeEnd,
 * moveToRangeEnd, commentRangeStart, commentRangeEnd: the tag name given tells them apart) and
 * reports it at the start tag.
 */
public final class RangeEndParser extends ChartLeafElement {

	public interface RangeEndListener {
		void onRangeMarker(RangeMarkerElement v);
	}

	private RangeEndListener listener;
	private RangeMarkerElement node;

	public RangeEndParser(RangeEndListener listener, String tagName) {
		super(tagName);
		this.listener = listener;
		node = new RangeMarkerElement();
		node.setName(tagName);
	}

	@Override
	public final void startElement(String qName, Attributes attributes, ParseContext context) throws ParseException2 {
		super.startElement(qName, attributes, context);
		node.id = getAttribute(attributes, "id", context);
		node.displacedByCustomXml = getAttribute(attributes, "displacedByCustomXml", context);
		listener.onRangeMarker(node);
	}
}
