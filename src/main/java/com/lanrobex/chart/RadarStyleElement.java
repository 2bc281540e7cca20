/*
 * Copies the val attribute of a radarStyle leaf into a LabelLayout's labelPosition and passes the
 * model to RadarChartElement, or any other listener, on finish.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;

public final class RadarStyleElement extends ChartLeafElement {
	public LabelLayout model;

	public static interface Callback {
		public void accept(LabelLayout model);
	}

	protected Callback listener;
	public RadarStyleElement(Callback listener, String qname) {
		super(-1003, qname);
		if (listener != null)
			this.listener = listener;
		this.model = new LabelLayout();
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

		final String s_val = attributes.getValue("val");
		// The raw string is stored as is, so any value passes; without val, labelPosition keeps
		// what new LabelLayout() gave it.
		if (s_val != null)
			model.labelPosition = s_val;
	}

}
