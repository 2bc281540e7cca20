package com.lanrobex.chart;

import org.xml.sax.Attributes;

/**
 * Leaf parser of flatTx: its z coordinate (EMU) is kept as written in a Spacing, which stays "0"
 * without z. It is reported at the start tag.
 */
public final class FlatTextParser extends ChartLeafElement {
	public static interface Listener {
		public void accept(Spacing flatText);
	}

	private Listener listener;
	private Spacing flatText;

	public FlatTextParser(final Listener listener, final String tagname) {
		super(-1000, tagname);
		this.listener = listener;
		this.flatText = new Spacing();
		this.flatText.setName(tagname);
	}

	@Override
	public final void startElement(final String name, final Attributes attrs, final ParseContext context)
			throws ParseException2 {
		super.startElement(name, attrs, context);
		String rawValue = attrs.getValue("z");
		if (rawValue != null) {
			this.flatText.value = rawValue;
		}
		this.listener.accept(this.flatText);
	}
}
