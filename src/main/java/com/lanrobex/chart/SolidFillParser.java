package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Parses a solid fill (a:solidFill), or a colour slot of the same content (a:fgClr, a:bgClr), into
 * a TextEffects named after its tag, reported at the end tag. Of the colour elements only prstClr
 * has a parser; the others are skipped and leave the colour null.
 */
public final class SolidFillParser extends ChartElement implements PresetColorParser.Listener {
	public interface Listener {
		void accept(TextEffects fill);
	}

	private final Listener listener;
	private final TextEffects fill;

	public SolidFillParser(Listener listener, String name) {
		super(-1000, name);
		this.listener = listener;
		this.fill = new TextEffects();
		fill.setName(name);
	}

	@Override
	protected final void end(ParseContext context) throws ParseException2 {
		super.end(context);
		listener.accept(fill);
	}

	@Override
	public final void child(ParseContext context, String name, Attributes attributes) throws SAXException {
		if ("prstClr".equals(resolveName(name, context))) {
			startChild(new PresetColorParser(this), context, name, attributes);
		} else {
			context.skipElement();
		}
	}

	@Override
	public final void onPresetColor(PathQuad color) {
		fill.addChild(color);
	}
}
