/*
 * Reads a picture's cNvPr element, under the tag it is given, into one NonVisualPropertiesData and
 * gives it to the listener at the end tag. Each of id, name, descr, title and hidden is copied
 * from the start tag as written, with name stored as objectName.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Reads a cNvPr element of a picture (namespace -1002) and reports it at the end tag; its
 * children (hyperlinks) are skipped.
 */
public final class NonVisualPropertiesParser extends ChartElement {
	public interface Listener {
		void onNonVisualProperties(NonVisualPropertiesData v);
	}

	private final Listener listener;
	private final NonVisualPropertiesData properties = new NonVisualPropertiesData();

	/**
	 * variant: 0, a picture's properties, is the only one.
	 */
	public NonVisualPropertiesParser(Listener listener, String tag, byte variant) {
		// The given tag is both the name the element is matched by in namespace -1002 and the name
		// of the data.
		super(-1002, tag);
		this.listener = listener;
		properties.setName(tag);
	}

	@Override
	public final void startElement(String uri, Attributes a, ParseContext context) throws ParseException2 {
		super.startElement(uri, a, context);
		// Each missing attribute leaves its field null rather than empty.
		String value = getAttribute(a, "id", context);
		if (value != null) {
			properties.id = value;
		}
		value = getAttribute(a, "name", context);
		if (value != null) {
			properties.objectName = value;
		}
		value = getAttribute(a, "descr", context);
		if (value != null) {
			properties.descr = value;
		}
		value = getAttribute(a, "title", context);
		if (value != null) {
			properties.title = value;
		}
		value = getAttribute(a, "hidden", context);
		if (value != null) {
			properties.hidden = value;
		}
	}

	@Override
	public final void startChild(ParseContext context, String uri, Attributes a) throws SAXException {
		// Every child is skipped whole, so nothing below the start tag reaches the data.
		context.skipElement();
	}

	@Override
	protected final void finish(ParseContext context) throws ParseException2 {
		super.finish(context);
		listener.onNonVisualProperties(properties);
	}
}
