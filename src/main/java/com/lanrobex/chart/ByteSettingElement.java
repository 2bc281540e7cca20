/*
 * Turns the val attribute of one leaf element into a ChartByteSetting named after the element's
 * tag, then passes that model to the listener when the element finishes.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;

public final class ByteSettingElement extends ChartLeafElement {
	public ChartByteSetting model;

	public static interface Callback {
		public void accept(ChartByteSetting model);
	}

	protected Callback listener;
	public ByteSettingElement(Callback listener, String qname) {
		super(-1003, qname);
		if (listener != null)
			this.listener = listener;
		this.model = new ChartByteSetting();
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
		// Byte.parseByte accepts only -128 to 127, so "200" or "abc" throws NumberFormatException;
		// without val the model keeps its constructed value.
		if (s_val != null)
			model.value = Byte.parseByte(s_val);
	}

}
