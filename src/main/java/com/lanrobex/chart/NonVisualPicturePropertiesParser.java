/*
 * Reads a picture's cNvPicPr element into one NonVisualPicturePropertiesData and gives it to the
 * listener at the end tag. The start tag supplies preferRelativeResize. A picLocks child goes to a
 * nested LocksParser, whose result comes back through onLocks and is stored as the locks. Any
 * other child is skipped.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Reads a picture's cNvPicPr element (namespace -1002) with its picLocks child (namespace -1000)
 * and reports it at the end tag; other children are skipped.
 */
public final class NonVisualPicturePropertiesParser extends ChartElement implements LocksParser.Listener {
	public interface Listener {
		void onNonVisualPictureProperties(NonVisualPicturePropertiesData v);
	}

	private final Listener listener;
	private final NonVisualPicturePropertiesData properties = new NonVisualPicturePropertiesData();

	public NonVisualPicturePropertiesParser(Listener listener) {
		super(-1002, "cNvPicPr");
		this.listener = listener;
		properties.setName("cNvPicPr");
	}

	@Override
	public final void startElement(String uri, Attributes a, ParseContext context) throws ParseException2 {
		super.startElement(uri, a, context);
		// A missing attribute leaves the field null, so an absent value can be told apart from one
		// written empty.
		String value = getAttribute(a, "preferRelativeResize", context);
		if (value != null) {
			properties.preferRelativeResize = value;
		}
	}

	@Override
	public final void startChild(ParseContext context, String uri, Attributes a) throws SAXException {
		// The child's local name is matched only in the namespace registered under -1000, so a
		// picLocks in another namespace is skipped.
		if ("picLocks".equals(localName(uri, context.getNamespace(-1000)))) {
			startChild(new LocksParser(this, -1000, "picLocks"), context, uri, a);
		} else {
			context.skipElement();
		}
	}

	@Override
	public final void onLocks(LocksData v) {
		// addChild keeps only LocksData, so a second picLocks replaces the first.
		properties.addChild(v);
	}

	@Override
	protected final void finish(ParseContext context) throws ParseException2 {
		super.finish(context);
		listener.onNonVisualPictureProperties(properties);
	}
}
