package com.lanrobex.chart;

import java.util.LinkedHashMap;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Reads a VML shape's v:handles into a VmlHandles: the attributes of each v:h child in order;
 * other children are skipped. Reported at the end tag.
 */
public final class HandlesHandler extends VmlElementHandler<VmlHandles> {
	public interface Listener {
		void onParsed(VmlHandles val);
	}

	private final Listener listener;

	public HandlesHandler(Listener listener) {
		super(-5, "handles", new VmlHandles());
		this.listener = listener;
	}

	@Override
	public final void startChild(ParseContext context, String qName, Attributes attributes) throws SAXException {
		if ("h".equals(localName(qName, context))) {
			Map<String, String> handle = new LinkedHashMap<String, String>();
			for (int i = 0; i < attributes.getLength(); i++) {
				handle.put(attributes.getQName(i), attributes.getValue(i));
			}
			model.handles.add(handle);
		}
		context.skipElement();
	}

	@Override
	final void report(VmlHandles model) {
		listener.onParsed(model);
	}
}
