/*
 * Turns one element into a BulletList named after it and hands it to the listener during
 * startElement. The listener has it at the start tag, and no attributes are read.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;

public final class SimpleElementParser extends ChartLeafElement {

	public interface SimpleElementListener {
		void accept(BulletList bulletList);
	}

	private SimpleElementListener listener;
	private BulletList element;

	public SimpleElementParser(SimpleElementListener listener, String name) {
		super(-1000, name);
		this.listener = listener;
		this.element = new BulletList();
		element.setName(name);
	}

	@Override
	public final void startElement(String tagName, Attributes attributes,
			ParseContext context) throws ParseException2 {
		super.startElement(tagName, attributes, context);
		// Delivery follows super.startElement, so if that call throws ParseException2 the listener
		// receives nothing.
		this.listener.accept(element);
	}

}
