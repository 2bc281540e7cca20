/*
 * Leaf parser that creates an EffectList2 named after the tag and hands it to the listener as soon
 * as the start tag is seen, without reading any attributes.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;

public final class ShapeAutofitParser extends ChartLeafElement {
	public static interface Listener {
		public void accept(EffectList2 shapeAutofit);
	}

	private Listener listener;

	private EffectList2 shapeAutofit;

	public ShapeAutofitParser(final Listener listener, final String tagname) {
		super(-1000, tagname);
		this.listener = listener;
		this.shapeAutofit = new EffectList2();
		this.shapeAutofit.setName(tagname);
	}

	@Override
	public final void startElement(final String name, final Attributes attrs, final ParseContext context)
			throws ParseException2 {
		super.startElement(name, attrs, context);
		this.listener.accept(this.shapeAutofit);
	}
}
