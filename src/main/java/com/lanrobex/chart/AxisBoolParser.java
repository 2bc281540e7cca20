/*
 * Reads the val attribute of one leaf element into a CrossesValue named after the prefix the
 * parent passed, and hands that object to the listener when finish runs; the string is kept as
 * written, without parsing.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;

public final class AxisBoolParser extends ChartLeafElement {
	
	public static interface AxisBoolListener {
		
		public void accept(CrossesValue crossesValue);
		
	};
	
	protected AxisBoolListener listener;
	
	public CrossesValue axisBool;

	public AxisBoolParser(AxisBoolListener listener, String prefix) {
		super(-1003, prefix);
		if (listener != null)
			this.listener = listener;
		
		axisBool = new CrossesValue();
		axisBool.setName(prefix);
	}

	@Override
	protected final void finish(ParseContext context) throws ParseException2 {
		super.finish(context);
		if (listener != null)
			this.listener.accept(axisBool);
	}

	@Override
	public final void startElement(String uri, Attributes attrs, ParseContext context) throws ParseException2 {
		super.startElement(uri, attrs, context);
		
		String stringValue;
		
		// An absent val leaves value unset, so the listener still receives the object carrying
		// only its name.
		stringValue = attrs.getValue("val");
		if (stringValue != null) {
			this.axisBool.value = stringValue;
		}
	}

}
