package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Parses a pattern fill (a:pattFill) into a Strike named after its tag, reported at the end tag:
 * prst as written, and the fgClr and bgClr colours; other children are skipped.
 */
public final class PattFillParser extends ChartElement implements SolidFillParser.Listener {
	public interface Listener {
		void accept(Strike fill);
	}

	private final Listener listener;
	private final Strike fill;

	public PattFillParser(Listener listener, String name) {
		super(-1000, name);
		this.listener = listener;
		this.fill = new Strike();
		fill.setName(name);
	}

	@Override
	public final void startElement(String name, Attributes attributes, ParseContext context) throws ParseException2 {
		super.startElement(name, attributes, context);
		String preset = attributes.getValue("prst");
		if (preset != null) {
			fill.preset = preset;
		}
	}

	@Override
	protected final void finish(ParseContext context) throws ParseException2 {
		super.finish(context);
		listener.accept(fill);
	}

	@Override
	public final void startChild(ParseContext context, String name, Attributes attributes) throws SAXException {
		String localName = localName(name, context);
		if ("fgClr".equals(localName) || "bgClr".equals(localName)) {
			startChild(new SolidFillParser(this, localName), context, name, attributes);
		} else {
			context.skipElement();
		}
	}

	@Override
	public final void accept(TextEffects color) {
		fill.addChild(color);
	}
}
