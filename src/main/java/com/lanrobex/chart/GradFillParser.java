/*
 * Builds a Connector for one gradient fill from parse events: the start tag stores rotWithShape,
 * startChild routes each child element, and finish hands the filled Connector to the listener. The
 * stop list goes to a GradientStopListParser, which calls accept with its ConnectionSiteList. The
 * lin and tileRect elements become nodes straight from their attributes. The path element gets a
 * nested element that fills in its fillToRect.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Parses a gradient fill (a:gradFill) into a Connector named after its tag, reported at the end
 * tag: its stops (gsLst), its direction (lin, or path with its fillToRect), its tile rectangle
 * (tileRect) and rotWithShape, each attribute as written.
 */
public final class GradFillParser extends ChartElement implements GradientStopListParser.Listener {
	public interface Listener {
		void accept(Connector fill);
	}

	private final Listener listener;
	private final Connector fill;

	public GradFillParser(Listener listener, String name) {
		super(-1000, name);
		this.listener = listener;
		this.fill = new Connector();
		fill.setName(name);
	}

	@Override
	public final void startElement(String name, Attributes attributes, ParseContext context) throws ParseException2 {
		super.startElement(name, attributes, context);
		fill.rotateWithShape = attributes.getValue("rotWithShape");
	}

	@Override
	protected final void finish(ParseContext context) throws ParseException2 {
		super.finish(context);
		// Reported only after the end tag, so the stop list, which is added when gsLst ends, is
		// already a child.
		listener.accept(fill);
	}

	@Override
	public final void startChild(ParseContext context, String name, Attributes attributes) throws SAXException {
		String localName = localName(name, context);
		if ("gsLst".equals(localName)) {
			startChild(new GradientStopListParser(this), context, name, attributes);
			return;
		}
		ChartElement3 node;
		if ("lin".equals(localName)) {
			ConnectorLock lin = new ConnectorLock();
			lin.angle = attributes.getValue("ang");
			lin.scaled = attributes.getValue("scaled");
			node = lin;
		} else if ("path".equals(localName)) {
			final Locks path = new Locks();
			path.path = attributes.getValue("path");
			path.setName(localName);
			// The path node is added before its children are read, so the fillToRect that the
			// anonymous element sets later lands on the object already in the fill.
			fill.addChild(path);
			startChild(new ChartElement(-1000, localName) {
				@Override
				public void startChild(ParseContext context, String name, Attributes attributes) throws SAXException {
					if ("fillToRect".equals(localName(name, context))) {
						path.fillToRect = rect(attributes);
					}
					// Every child of path is skipped after it is read, fillToRect included, so
					// nothing inside it is looked at.
					context.skipElement();
				}
			}, context, name, attributes);
			return;
		} else if ("tileRect".equals(localName)) {
			node = rect(attributes);
		} else {
			context.skipElement();
			return;
		}
		node.setName(localName);
		fill.addChild(node);
		// The lin and tileRect elements carry everything in their attributes, so their content is
		// skipped.
		context.skipElement();
	}

	/**
	 * A relative rectangle (tileRect, srcRect): l, t, r and b as written.
	 */
	static TextProps rect(Attributes attributes) {
		TextProps rect = new TextProps();
		rect.left = attributes.getValue("l");
		rect.top = attributes.getValue("t");
		rect.right = attributes.getValue("r");
		rect.bottom = attributes.getValue("b");
		return rect;
	}

	@Override
	public final void accept(ConnectionSiteList stops) {
		fill.addChild(stops);
	}
}
