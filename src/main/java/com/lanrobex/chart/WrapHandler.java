package com.lanrobex.chart;

import org.xml.sax.Attributes;

/**
 * Reads a VML shape's w10:wrap (its type and side) into a WrapSettings, reported at the end tag.
 */
public final class WrapHandler extends ChartLeafElement {
	public interface Listener {
		void onParsed(WrapSettings val);
	}

	private final Listener listener;
	private final WrapSettings wrap = new WrapSettings();

	public WrapHandler(Listener listener) {
		super(-7, "wrap");
		this.listener = listener;
		wrap.setName("wrap");
	}

	@Override
	public final void startElement(String qName, Attributes attributes, ParseContext context) throws ParseException2 {
		super.startElement(qName, attributes, context);
		wrap.type = attributes.getValue("type");
		wrap.side = attributes.getValue("side");
	}

	@Override
	protected final void finish(ParseContext context) throws ParseException2 {
		super.finish(context);
		listener.onParsed(wrap);
	}
}
