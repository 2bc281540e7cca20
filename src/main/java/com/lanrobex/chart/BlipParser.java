package com.lanrobex.chart;

import org.xml.sax.Attributes;

/**
 * Reads the picture of a picture fill (a:blip) into a ShapeProperties3, reported at the start tag:
 * r:embed as altText, r:link as title and cstate as mode, each as written; its effects are
 * skipped.
 */
public final class BlipParser extends ChartLeafElement {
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
}
