/*
 * Reads one DrawingML line element into a single LineProperties that every callback below fills
 * in. startElement takes the w, cap, cmpd and algn attributes. startChild hands fills and prstDash
 * to child parsers, whose callbacks add their results through addChild. It reads custDash stops,
 * joins and head or tail ends itself. finish passes the finished object on at the end tag.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Parses a DrawingML line (a:ln, a:uLn) into a LineProperties named after its tag, reported at the
 * end tag: w, cap, cmpd and algn as written (w as a number of EMUs), and its fill and prstDash
 * children; the joins, line ends and extensions are skipped.
 */
public final class LinePropertiesParser extends ChartElement implements NoFillParser.Listener, SolidFillParser.Listener, GradFillParser.Listener, PattFillParser.Listener, PresetDashParser.Listener {
	public interface Listener {
		void accept(LineProperties line);
	}

	private final Listener listener;
	private final LineProperties line;

	public LinePropertiesParser(Listener listener, String name) {
		super(-1000, name);
		this.listener = listener;
		this.line = new LineProperties();
		// The object carries the tag's name, so a listener can tell an a:ln from an a:uLn.
		line.setName(name);
	}

	@Override
	public final void startElement(String name, Attributes attributes, ParseContext context) throws ParseException2 {
		super.startElement(name, attributes, context);
		String value = attributes.getValue("w");
		if (value != null) {
			// The value must be a plain decimal: "12700" gives 12700 EMUs, but "1.5" makes
			// parseLong throw NumberFormatException.
			line.width = Long.parseLong(value);
		}
		value = attributes.getValue("cap");
		if (value != null) {
			line.cap = value;
		}
		value = attributes.getValue("cmpd");
		if (value != null) {
			line.compound = value;
		}
		value = attributes.getValue("algn");
		if (value != null) {
			line.alignment = value;
		}
	}

	@Override
	protected final void finish(ParseContext context) throws ParseException2 {
		super.finish(context);
		// Calling this at the end tag means the listener sees every child already read, not a
		// half-built line.
		listener.accept(line);
	}

	@Override
	public final void startChild(ParseContext context, String name, Attributes attributes) throws SAXException {
		String localName = localName(name, context);
		if ("noFill".equals(localName)) {
			startChild(new NoFillParser(this, localName), context, name, attributes);
		} else if ("solidFill".equals(localName)) {
			startChild(new SolidFillParser(this, localName), context, name, attributes);
		} else if ("gradFill".equals(localName)) {
			startChild(new GradFillParser(this, localName), context, name, attributes);
		} else if ("pattFill".equals(localName)) {
			startChild(new PattFillParser(this, localName), context, name, attributes);
		} else if ("prstDash".equals(localName)) {
			startChild(new PresetDashParser(this), context, name, attributes);
		} else if ("custDash".equals(localName)) {
			// A fresh CustomDashData is made for each custDash, so a later one replaces an earlier
			// one's stops.
			line.customDash = new CustomDashData();
			startChild(new ChartElement(-1000, localName) {
				@Override
				public void startChild(ParseContext context, String name, Attributes attributes) throws SAXException {
					if ("ds".equals(localName(name, context))) {
						// Each ds adds one stop, keeping d and sp as written, or null when absent.
						// Children of any other name add nothing.
						line.customDash.stops.add(new CustomDashData.Stop(attributes.getValue("d"), attributes.getValue("sp")));
					}
					// Both ds and any other child are skipped, because a stop carries all its data
					// in its attributes.
					context.skipElement();
				}
			}, context, name, attributes);
		} else if ("round".equals(localName) || "bevel".equals(localName) || "miter".equals(localName)) {
			// The joins and ends carry only attributes, read here.
			LineJoinData join = new LineJoinData();
			// lim is null when absent, as it usually is on round and bevel. A second join of the
			// same kind replaces the first.
			join.limit = attributes.getValue("lim");
			if ("round".equals(localName)) {
				line.round = join;
			} else if ("bevel".equals(localName)) {
				line.bevel = join;
			} else {
				line.miter = join;
			}
			// Nothing is pushed for the join, so its element is skipped to keep the parse in step.
			context.skipElement();
		} else if ("headEnd".equals(localName) || "tailEnd".equals(localName)) {
			LineEnd end = new LineEnd();
			end.type = attributes.getValue("type");
			end.width = attributes.getValue("w");
			end.length = attributes.getValue("len");
			if ("headEnd".equals(localName)) {
				line.headEnd = end;
			} else {
				line.tailEnd = end;
			}
			context.skipElement();
		} else {
			// Any other child, such as an extension list, is passed over unread.
			context.skipElement();
		}
	}

	@Override
	public final void accept(Bullet fill) {
		// Fill and dash callbacks go through addChild, which lists the child and sets the typed
		// field for its class, the latest one winning.
		line.addChild(fill);
	}

	@Override
	public final void accept(TextEffects fill) {
		line.addChild(fill);
	}

	@Override
	public final void accept(Connector fill) {
		line.addChild(fill);
	}

	@Override
	public final void accept(Strike fill) {
		line.addChild(fill);
	}

	@Override
	public final void onPresetDash(PresetDashData dash) {
		line.addChild(dash);
	}
}
