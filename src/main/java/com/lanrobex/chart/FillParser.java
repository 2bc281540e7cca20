/*
 * Parses a fill element into a Warp named after it. startChild creates a new sub-parser for a
 * noFill, solidFill, gradFill, blipFill or pattFill child, with this object as its listener, and
 * skips any other child. Each sub-parser's result returns through one of the accept overloads and
 * goes to the Warp through addChild. The listener receives the Warp in finish, after super.finish,
 * so it already holds every child result.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class FillParser extends ChartElement implements BlipFillParser.Listener, GradFillParser.Listener, NoFillParser.Listener, PattFillParser.Listener, SolidFillParser.Listener {

	public interface FillListener {
		void accept(Warp fill);
	}

	private FillListener listener;
	private Warp fill;

	public FillParser(FillListener listener, String name) {
		super(-1000, name);
		this.listener = listener;
		this.fill = new Warp();
		fill.setName(name);
	}

	@Override
	protected final void finish(ParseContext context) throws ParseException2 {
		super.finish(context);
		// Called from finish and not from startElement, because the child results only arrive
		// between the start and end tags.
		listener.accept(fill);
	}

	@Override
	public final void startElement(String tagName, Attributes attributes,
			ParseContext context) throws ParseException2 {
		super.startElement(tagName, attributes, context);
	}

	@Override
	public final void startChild(ParseContext context, String name, Attributes attributes) throws SAXException {
		// Dispatch compares the value returned by localName(name, context), and the sub-parser is
		// named with that same value, while the unchanged name still goes to startChild.
		final String localName = localName(name, context);

		if ("noFill".equals(localName)) {
			this.startChild(new NoFillParser(this, localName), context, name, attributes);
		} else if ("solidFill".equals(localName)) {
			this.startChild(new SolidFillParser(this, localName), context, name, attributes);
		} else if ("gradFill".equals(localName)) {
			this.startChild(new GradFillParser(this, localName), context, name, attributes);
		} else if ("blipFill".equals(localName)) {
			this.startChild(new BlipFillParser(this, localName), context, name, attributes);
		} else if ("pattFill".equals(localName)) {
			this.startChild(new PattFillParser(this, localName), context, name, attributes);
		} else if ("grpFill".equals(localName)) {
			// FIXME: unhandled element
			context.skip();
		} else {
			// Any unrecognised child goes to context.skip() and adds nothing to the Warp.
			context.skip();
		}
	}

	@Override
	public final void accept(Strike strike) {
		fill.addChild(strike);
	}

	@Override
	public final void accept(Style style) {
		fill.addChild(style);
	}

	@Override
	public final void accept(Connector intense) {
		fill.addChild(intense);
	}

	@Override
	public final void accept(TextEffects diminish) {
		fill.addChild(diminish);
	}

	@Override
	public final void accept(Bullet letter) {
		fill.addChild(letter);
	}

}
