/*
 * Leaf parser that creates a BulletFill named after the tag and passes it to the listener at the
 * start tag; no attributes are read.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;

public final class Scene3DParser extends ChartLeafElement {
	public static interface Listener {
		public void accept(BulletFill scene3d);
	}

	private Listener listener;

	private BulletFill scene3d;

	public Scene3DParser(final Listener listener, final String tagname) {
		super(-1000, tagname);
		this.listener = listener;
		this.scene3d = new BulletFill();
		this.scene3d.setName(tagname);
	}

	@Override
	public final void startElement(final String name, final Attributes attrs, final ParseContext context)
			throws ParseException2 {
		super.startElement(name, attrs, context);
		this.listener.accept(this.scene3d);
	}
}
