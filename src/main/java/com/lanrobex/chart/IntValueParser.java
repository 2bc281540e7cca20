/*
 * Leaf parser that reads the integer val attribute into a BulletAutoNumber named after the tag and
 * delivers it at the start tag.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;

public final class IntValueParser extends ChartLeafElement {
	public static interface Listener {
		public void accept(BulletAutoNumber intValue);
	}

	private Listener listener;

	private BulletAutoNumber intValue;

	public IntValueParser(final Listener listener, final String tagname) {
		super(-1000, tagname);
		this.listener = listener;
		this.intValue = new BulletAutoNumber();
		this.intValue.setName(tagname);
	}

	@Override
	public final void startElement(final String name, final Attributes attrs, final ParseContext context)
			throws ParseException2 {
		super.startElement(name, attrs, context);
		String rawValue = null;
		rawValue = attrs.getValue("val");
		if (rawValue != null) {
			// val="3" stores 3. A non-integer such as "3.5" throws NumberFormatException before
			// the listener is called.
			this.intValue.value = Integer.parseInt(rawValue);;
		}
		this.listener.accept(this.intValue);
	}
}
