package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Parses a colour element (a:highlight of run properties, a:buClr of paragraph properties) into a
 * TextBody2 named after its tag, reported at the end tag. Of the colour choices only prstClr has a
 * parser; the others are skipped.
 */
public final class HighlightParser extends ChartElement implements PresetColorParser.Listener {
	public interface Listener {
		void accept(TextBody2 color);
	}

	private final Listener listener;
	private final TextBody2 color;

	/**
	 * The callers pass 0 as the last argument; it selects nothing.
	 */
	public HighlightParser(Listener listener, String name, byte unused) {
		super(-1000, name);
		this.listener = listener;
		this.color = new TextBody2();
		color.setName(name);
	}

	@Override
	protected final void finish(ParseContext context) throws ParseException2 {
		super.finish(context);
		listener.accept(color);
	}

	@Override
	public final void startChild(ParseContext context, String name, Attributes attributes) throws SAXException {
		if ("prstClr".equals(localName(name, context))) {
			startChild(new PresetColorParser(this), context, name, attributes);
		} else {
			context.skipElement();
		}
	}

	@Override
	public final void onPresetColor(PathQuad preset) {
		color.addChild(preset);
	}
}
