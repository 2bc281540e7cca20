/*
 * Leaf parser that creates a BulletColor named after the tag and passes it to the listener as soon
 * as the start tag is seen; no attributes are read.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;

public final class Camera3DParser extends ChartLeafElement {
	public static interface Listener {
		public void accept(BulletColor camera3d);
	}

	private Listener listener;

	private BulletColor camera3d;

	public Camera3DParser(final Listener listener, final String tagname) {
		super(-1000, tagname);
		this.listener = listener;
		this.camera3d = new BulletColor();
		this.camera3d.setName(tagname);
	}

	@Override
	public final void startElement(final String name, final Attributes attrs, final ParseContext context)
			throws ParseException2 {
		super.startElement(name, attrs, context);
		this.listener.accept(this.camera3d);
	}
}
