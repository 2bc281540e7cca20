package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Reads the picture of a picture fill (a:blip) into a ShapeProperties3, reported at the start tag:
 * r:embed as altText, r:link as title and cstate as mode, each as written; of its effects only
 * alphaModFix is kept, as an AlphaTransform (colorTransform).
 */
public final class BlipParser extends ChartElement {
	public interface Listener {
		void accept(ShapeProperties3 blip);
	}

	private final Listener listener;
	private final ShapeProperties3 blip;

	public BlipParser(Listener listener) {
		super(-1000, "blip");
		this.listener = listener;
		this.blip = new ShapeProperties3();
		blip.setName("blip");
	}

	@Override
	public final void startElement(String tagName, Attributes attributes, ParseContext context) throws ParseException2 {
		super.startElement(tagName, attributes, context);
		ParseContext.Namespace r = context.getNamespace(-200);
		if (r != null) {
			blip.altText = attributes.getValue(r.prefix + "embed");
			blip.title = attributes.getValue(r.prefix + "link");
		}
		String cstate = attributes.getValue("cstate");
		if (cstate != null) {
			blip.mode = cstate;
		}
		listener.accept(blip);
	}

	@Override
	public final void startChild(ParseContext context, String name, Attributes attributes) throws SAXException {
		String amount = attributes.getValue("amt");
		if ("alphaModFix".equals(localName(name, context))) {
			blip.addChild(new AlphaTransform(amount == null ? 100000 : Integer.parseInt(amount)));
		}
		context.skipElement();
	}
}
