/*
 * Leaf parser that creates a BulletChar named after the tag and passes it to the listener at the
 * start tag; no attributes are read.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;

public final class LightRigParser extends ChartLeafElement {
	public static interface Listener {
		public void accept(BulletChar lightRig);
	}

	private Listener listener;

	private BulletChar lightRig;

	public LightRigParser(final Listener listener, final String tagname) {
		super(-1000, tagname);
		this.listener = listener;
		this.lightRig = new BulletChar();
		this.lightRig.setName(tagname);
	}

	@Override
	public final void startElement(final String name, final Attributes attrs, final ParseContext context)
			throws ParseException2 {
		super.startElement(name, attrs, context);
		this.listener.accept(this.lightRig);
	}
}
