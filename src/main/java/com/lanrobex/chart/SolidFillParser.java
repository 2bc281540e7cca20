package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Parses a solid fill (a:solidFill), or a colour slot of the same content (a:fgClr, a:bgClr), into
 * a TextEffects named after its tag, reported at the end tag. Each colour element (srgbClr,
 * schemeClr, sysClr, hslClr, scrgbClr, prstClr) is read with its transforms into its node.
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
	protected final void finish(ParseContext context) throws ParseException2 {
		super.finish(context);
		listener.accept(fill);
	}

	@Override
	public final void startChild(ParseContext context, String name, Attributes attributes) throws SAXException {
		String localName = localName(name, context);
		PathQuad color = colorNode(localName);
		if (color != null) {
			startChild(new PresetColorParser(this, localName, color), context, name, attributes);
		} else {
			context.skipElement();
		}
	}

	/**
	 * The node of a colour element (srgbClr, schemeClr, sysClr, hslClr, scrgbClr, prstClr), or
	 * null for another tag.
	 */
	static PathQuad colorNode(String localName) {
		if ("srgbClr".equals(localName)) {
			return new PathMove();
		} else if ("schemeClr".equals(localName)) {
			return new PathLine();
		} else if ("sysClr".equals(localName)) {
			return new PathClose();
		} else if ("hslClr".equals(localName)) {
			return new PathArc();
		} else if ("scrgbClr".equals(localName)) {
			return new PathPoint();
		} else if ("prstClr".equals(localName)) {
			return new PathQuad();
		}
		return null;
	}

	@Override
	public final void onPresetColor(PathQuad color) {
		fill.addChild(color);
	}
}
