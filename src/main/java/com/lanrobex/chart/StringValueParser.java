/*
 * Copies the val attribute of a leaf element into a StringValue2 and forwards that object to the
 * listener when the element closes.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;

public final class StringValueParser extends ChartLeafElement{
	/**
	 * Receiver of element when parsing live.
	 */
	public static interface StringValueListener {
		void accept(StringValue2 data);
	}

	protected StringValueListener listener;
	/**
	 * 待解析的元素对象。
	 */
	public StringValue2 data;

	/**
	 * {@inheritDoc}
	 */
	protected void finish(ParseContext context) throws ParseException2 {
		super.finish(context);
		if(listener!=null)
			listener.accept(data);
	}
	public StringValueParser(final StringValueListener listener,
			final String name) {
		// A null listener is tolerated: data is still filled but never delivered.
		super(-1003,name);
		if(listener!=null){
			this.listener=listener;
		}
		data=new StringValue2();
		data.setName(name);
	}
	@Override
	public void startElement(String uri, Attributes attributes, ParseContext context) throws ParseException2 {
		super.startElement(uri, attributes, context);
		// The attribute text is stored as is, with no trimming or parsing. For example,
		// val="stacked" stores "stacked", an empty attribute stores "", and a missing val leaves
		// data.value untouched.
		final String val=attributes.getValue("val");
		if (val != null) {
			data.value=val;
		}
	}
}
