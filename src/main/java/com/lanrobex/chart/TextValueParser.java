/*
 * Leaf parser that stores the val attribute, as a string, in a BulletTypeface named after the tag
 * and delivers it to the listener at the start tag.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;

public final class TextValueParser extends ChartLeafElement {
	public static interface Listener {
		public void accept(BulletTypeface textValue);
	}

	private Listener listener;

	private BulletTypeface textValue;

	public TextValueParser(final Listener listener, final String tagname) {
		super(-1000, tagname);
		this.listener = listener;
		this.textValue = new BulletTypeface();
		this.textValue.setName(tagname);
	}

	@Override
	public final void startElement(final String name, final Attributes attrs, final ParseContext context)
			throws ParseException2 {
		super.startElement(name, attrs, context);
		String rawValue = null;
		rawValue = attrs.getValue("val");
		if (rawValue != null) {
			// Without val, the BulletTypeface keeps its default value and is still delivered.
			this.textValue.value = rawValue;
		}
		this.listener.accept(this.textValue);
	}
}
