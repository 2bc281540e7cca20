/*
 * One TextWarp is made per parser and filled in place, and finish hands that same object to the
 * listener, so it holds every adjust value list read before the end tag.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Parses prstTxWarp in namespace -1000: prst from the start tag, any avLst child appended. The
 * warp is reported at the end tag.
 */
public final class TextWarpParser extends ChartElement implements AdjustValueListParser.Listener {
	public static interface Listener {
		public void accept(TextWarp warp);
	}

	private Listener listener;
	private TextWarp warp;

	public TextWarpParser(final Listener listener, final String tagname) {
		super(-1000, tagname);
		this.listener = listener;
		this.warp = new TextWarp();
		this.warp.setName(tagname);
	}

	@Override
	protected final void finish(final ParseContext context) throws ParseException2 {
		super.finish(context);
		this.listener.accept(this.warp);
	}

	@Override
	public final void startElement(final String name, final Attributes attrs, final ParseContext context)
			throws ParseException2 {
		super.startElement(name, attrs, context);
		String rawValue = attrs.getValue("prst");
		// Without prst the field stays null, as the constructor never sets it.
		if (rawValue != null) {
			this.warp.prst = rawValue;
		}
	}

	@Override
	public final void startChild(final ParseContext context, final String name, final Attributes attrs)
			throws SAXException {
		final String tagname = this.localName(name, context);
		if ("avLst".equals(tagname)) {
			// This parser is the child's listener, so the parsed list comes back through
			// onAdjustValueList.
			this.startChild(new AdjustValueListParser(this, tagname), context, name, attrs);
		} else {
			context.skipElement();
		}
	}

	@Override
	public final void onAdjustValueList(final GradientStopList list) {
		// Lists are appended in arrival order; a second avLst adds another entry rather than
		// replacing the first.
		this.warp.addChild(list);
	}
}
