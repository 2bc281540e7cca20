/*
 * Collects one picture fill into a single Style as the parser's callbacks arrive. startElement
 * records rotWithShape, startChild hands a:tile and a:blip to child parsers that report back
 * through the two accept methods, and finish passes the filled Style to the listener. Children
 * join the Style in the order they are reported. srcRect is read inline, and stretch's fillRect
 * goes to the stretch field.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Parses a picture fill (a:blipFill) into a Style named after its tag, reported at the end tag.
 * It keeps the picture (a:blip), the source rectangle (a:srcRect) and the tiling (a:tile); the
 * stretch is skipped.
 */
public final class BlipFillParser extends ChartElement implements TileParser.TileListener, BlipParser.Listener {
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
	public final void startElement(String name, Attributes attributes, ParseContext context) throws ParseException2 {
		super.startElement(name, attributes, context);
		// Kept as written; null when the attribute is absent.
		fill.rotateWithShape = attributes.getValue("rotWithShape");
	}

	@Override
	protected final void finish(ParseContext context) throws ParseException2 {
		super.finish(context);
		listener.accept(fill);
	}

	@Override
	public final void startChild(ParseContext context, String name, Attributes attributes) throws SAXException {
		String localName = localName(name, context);
		if ("tile".equals(localName)) {
			startChild(new TileParser(this), context, name, attributes);
		} else if ("blip".equals(localName)) {
			// BlipParser reports its node at the start tag, so the blip is added before its
			// alphaModFix effects are read; those are then added to that same object.
			startChild(new BlipParser(this), context, name, attributes);
		} else if ("stretch".equals(localName)) {
			startChild(new ChartElement(-1000, localName) {
				@Override
				public void startChild(ParseContext context, String name, Attributes attributes) throws SAXException {
					if ("fillRect".equals(localName(name, context))) {
						fill.stretch = GradFillParser.rect(attributes);
					}
					// Every child of a:stretch is skipped after it is checked, so only fillRect's
					// attributes are kept.
					context.skipElement();
				}
			}, context, name, attributes);
		} else if ("srcRect".equals(localName)) {
			TextProps rect = GradFillParser.rect(attributes);
			rect.setName(localName);
			fill.addChild(rect);
			// No parser is pushed for srcRect, so its content is skipped here.
			context.skipElement();
		} else {
			context.skipElement();
		}
	}

	@Override
	public final void accept(PictureProps tile) {
		fill.addChild(tile);
	}

	@Override
	public final void accept(ShapeProperties3 blip) {
		fill.addChild(blip);
	}
}
