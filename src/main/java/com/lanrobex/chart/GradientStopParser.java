package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Parses a gradient stop (a:gs) into a ConnectionSite, reported at the end tag: pos as written
 * (thousandths of a percent) into id, and its colour element with its transforms.
 */
public final class GradientStopParser extends ChartElement implements PresetColorParser.Listener {
	public interface Listener {
		void accept(ConnectionSite stop);
	}

	private final Listener listener;
	private final ConnectionSite stop;

	public GradientStopParser(Listener listener) {
		super(-1000, "gs");
		this.listener = listener;
		this.stop = new ConnectionSite();
		stop.setName("gs");
	}

	@Override
	public final void startElement(String tagName, Attributes attributes, ParseContext context) throws ParseException2 {
		super.startElement(tagName, attributes, context);
		stop.id = attributes.getValue("pos");
	}

	@Override
	protected final void finish(ParseContext context) throws ParseException2 {
		super.finish(context);
		listener.accept(stop);
	}

	@Override
	public final void startChild(ParseContext context, String name, Attributes attributes) throws SAXException {
		String localName = localName(name, context);
		PathQuad color = SolidFillParser.colorNode(localName);
		if (color != null) {
			startChild(new PresetColorParser(this, localName, color), context, name, attributes);
		} else {
			context.skipElement();
		}
	}

	@Override
	public final void onPresetColor(PathQuad color) {
		stop.addChild(color);
	}
}
