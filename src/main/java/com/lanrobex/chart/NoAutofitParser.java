/*
 * Leaf parser that creates a GroupProperties named after the tag and hands it to the listener at
 * the start tag; no attributes are read.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;

public final class NoAutofitParser extends ChartLeafElement {
	public static interface Listener {
		public void accept(GroupProperties noAutofit);
	}

	private Listener listener;

	private GroupProperties noAutofit;

	public NoAutofitParser(final Listener listener, final String tagname) {
		super(-1000, tagname);
		this.listener = listener;
		this.noAutofit = new GroupProperties();
		this.noAutofit.setName(tagname);
	}

	@Override
	public final void startElement(final String name, final Attributes attrs, final ParseContext context)
			throws ParseException2 {
		super.startElement(name, attrs, context);
		this.listener.accept(this.noAutofit);
	}
}
