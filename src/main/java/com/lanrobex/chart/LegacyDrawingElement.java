/*
 * Reads the id attribute of one leaf element into a ChartText named after the tag, and reports it
 * on finish; ChartSpaceElement creates it for legacyDrawingHF.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;

public final class LegacyDrawingElement extends ChartLeafElement {
	public ChartText model;

	public static interface Callback {
		public void accept(ChartText model);
	}

	protected Callback listener;
	public LegacyDrawingElement(Callback listener, String qname) {
		super(-1003, qname);
		if (listener != null)
			this.listener = listener;
		this.model = new ChartText();
		this.model.setName(qname);
	}

	@Override
	protected final void finish(ParseContext context) throws ParseException2 {
		super.finish(context);
		if (listener != null) listener.accept(this.model);

	}

	@Override
	public final void startElement(String qName, Attributes attributes, ParseContext context) throws ParseException2 {
		super.startElement(qName, attributes, context);

		// Attributes.getValue(String) matches the qualified name, so the name is built from the
		// prefix currently bound for namespace -200; with no such attribute, text stays as
		// constructed.
		String nsp = context.getNamespace(-200).prefix;
		final String s_id = attributes.getValue( nsp + "id");
		if (s_id != null)
			model.text = s_id;
	}

}
