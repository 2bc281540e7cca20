/*
 * Leaf parser that copies the char attribute into a Text2 named after the tag and hands it to the
 * listener at the start tag.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;

public final class CharParser extends ChartLeafElement {
	public static interface Listener {
		public void accept(Text2 charValue);
	}

	private Listener listener;

	private Text2 charValue;

	public CharParser(final Listener listener, final String tagname) {
		super(-1000, tagname);
		this.listener = listener;
		this.charValue = new Text2();
		this.charValue.setName(tagname);
	}

	@Override
	public final void startElement(final String name, final Attributes attrs, final ParseContext context)
			throws ParseException2 {
		super.startElement(name, attrs, context);
		String rawValue = null;
		rawValue = attrs.getValue("char");
		// Without a char attribute, the Text2 keeps its default text and is still delivered.
		if (rawValue != null) {
			this.charValue.text = rawValue;
		}
		this.listener.accept(this.charValue);
	}
}
