package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Reads a VML shape's v:textbox into a VmlTextbox, reported at the end tag. Its w:txbxContent goes
 * to the handler contextRef gives; without one (or a null contextRef) it is skipped, as are its
 * other children.
 */
public final class TextboxHandler extends VmlElementHandler<VmlTextbox> {
	public interface Listener {
		void onParsed(VmlTextbox val);
	}

	private final Listener listener;
	private final ParseContext.Ref contextRef;

	public TextboxHandler(Listener listener, ParseContext.Ref contextRef) {
		super(-5, "textbox", new VmlTextbox());
		this.listener = listener;
		this.contextRef = contextRef;
	}

	@Override
	public final void startChild(ParseContext context, String qName, Attributes attributes) throws SAXException {
		ChartLeafElement content = contextRef == null ? null : contextRef.get();
		if (content != null && "txbxContent".equals(localName(qName, context.getNamespace(-1)))) {
			startChild(content, context, qName, attributes);
		} else {
			context.skipElement();
		}
	}

	@Override
	final void report(VmlTextbox model) {
		listener.onParsed(model);
	}
}
