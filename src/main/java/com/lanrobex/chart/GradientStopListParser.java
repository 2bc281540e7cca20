package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Parses the stops of a gradient fill (a:gsLst) into a ConnectionSiteList, its gs children in
 * document order, reported at the end tag.
 */
public final class GradientStopListParser extends ChartElement implements GradientStopParser.Listener {
	public interface Listener {
		void accept(ConnectionSiteList stops);
	}

	private final Listener listener;
	private final ConnectionSiteList stops;

	public GradientStopListParser(Listener listener) {
		super(-1000, "gsLst");
		this.listener = listener;
		this.stops = new ConnectionSiteList();
		stops.setName("gsLst");
	}

	@Override
	protected final void finish(ParseContext context) throws ParseException2 {
		super.finish(context);
		listener.accept(stops);
	}

	@Override
	public final void startChild(ParseContext context, String name, Attributes attributes) throws SAXException {
		if ("gs".equals(localName(name, context))) {
			startChild(new GradientStopParser(this), context, name, attributes);
		} else {
			context.skipElement();
		}
	}

	@Override
	public final void accept(ConnectionSite stop) {
		stops.addChild(stop);
	}
}
