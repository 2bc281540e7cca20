/*
 * Reads the single numeric val attribute of a leaf element into a DoubleValue3 and hands that
 * object to the listener when the element closes.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;

public final class DoubleValueParser extends ChartLeafElement {
	/**
	 * Receiver of element when parsing live.
	 */
	public static interface DoubleValueListener {
		void accept(DoubleValue3 data);
	}

	protected DoubleValueListener listener;

	public DoubleValue3 data;
	/**
	 * {@inheritDoc}
	 */
	protected void finish(ParseContext context) throws ParseException2 {
		super.finish(context);
		if (listener != null)
			listener.accept(data);
	}

	/**
	 * 构造解析类
	 */
	public DoubleValueParser(final DoubleValueListener listener,
			final String name) {
		super(-1003, name);
		if (listener != null) {
			this.listener = listener;
		}
		data=new DoubleValue3();
		data.setName(name);
	}

	@Override
	public void startElement(final String uri, final Attributes attributes,
			final ParseContext context) throws ParseException2 {
		super.startElement(uri, attributes, context);
		// Only the val attribute is read. For example, val="2.5" stores 2.5, and a missing
		// attribute leaves data.value at the initial value DoubleValue3 gives it. A non-numeric
		// value makes Double.parseDouble throw NumberFormatException out of startElement.
		final String val=attributes.getValue("val");
		if (val != null) {
			data.value=Double.parseDouble(val);
		}
	}

}
