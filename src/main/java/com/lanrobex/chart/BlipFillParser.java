package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Parses a picture fill (a:blipFill) into a Style named after its tag, reported at the end tag.
 * Only the tiling (a:tile) has a parser; the picture, source rectangle and stretch are skipped.
 */
public final class BlipFillParser extends ChartElement implements TileParser.TileListener {
	public interface Listener {
		void accept(Style fill);
	}

	private final Listener listener;
	private final Style fill;

	public BlipFillParser(Listener listener, String name) {
		super(-1000, name);
		this.listener = listener;
		this.fill = new Style();
		fill.setName(name);
	}

	@Override
	protected final void end(ParseContext context) throws ParseException2 {
		super.end(context);
		listener.accept(fill);
	}

	@Override
	public final void child(ParseContext context, String name, Attributes attributes) throws SAXException {
		if ("tile".equals(resolveName(name, context))) {
			startChild(new TileParser(this), context, name, attributes);
		} else {
			context.skipElement();
		}
	}

	@Override
	public final void accept(PictureProps tile) {
		fill.addChild(tile);
	}
}
