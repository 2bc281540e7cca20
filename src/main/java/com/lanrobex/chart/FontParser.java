/*
 * Leaf parser that fills a Font, named after its tag, from the typeface, panose, pitchFamily and
 * charset attributes and passes it to the listener at the start tag.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;

public final class FontParser extends ChartLeafElement {
	public static interface Listener {
		public void accept(Font font);
	}

	private Listener listener;

	private Font font;

	public FontParser(final Listener listener, final String tagname) {
		super(-1000, tagname);
		this.listener = listener;
		this.font = new Font();
		this.font.setName(tagname);
	}

	@Override
	public final void startElement(final String name, final Attributes attrs, final ParseContext context)
			throws ParseException2 {
		super.startElement(name, attrs, context);
		String rawValue = null;
		rawValue = attrs.getValue("typeface");
		if (rawValue != null) {
			this.font.typeface = rawValue;
		}
		rawValue = attrs.getValue("panose");
		if (rawValue != null) {
			this.font.panose = rawValue;
		}
		rawValue = attrs.getValue("pitchFamily");
		if (rawValue != null) {
			// Byte.parseByte accepts only -128 to 127, so pitchFamily="34" stores 34 while "200"
			// throws NumberFormatException out of startElement. charset below follows the same
			// rule.
			this.font.pitchFamily = Byte.parseByte(rawValue);
		}
		rawValue = attrs.getValue("charset");
		if (rawValue != null) {
			this.font.charset = Byte.parseByte(rawValue);
		}
		this.listener.accept(this.font);
	}
}
