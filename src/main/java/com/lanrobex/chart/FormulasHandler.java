package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Reads a VML shape's v:formulas into a VmlFormulas: the eqn of each v:f child in order (one
 * without eqn is left out); other children are skipped. Reported at the end tag.
 */
public final class FormulasHandler extends VmlElementHandler<VmlFormulas> {
	public interface Listener {
		void onParsed(VmlFormulas val);
	}

	private final Listener listener;

	public FormulasHandler(Listener listener) {
		super(-5, "formulas", new VmlFormulas());
		this.listener = listener;
	}

	@Override
	public final void startChild(ParseContext context, String qName, Attributes attributes) throws SAXException {
		String eqn = attributes.getValue("eqn");
		if ("f".equals(localName(qName, context)) && eqn != null) {
			model.equations.add(eqn);
		}
		context.skipElement();
	}

	@Override
	final void report(VmlFormulas model) {
		listener.onParsed(model);
	}
}
