/*
 * Turns one leaf element's val attribute into a GapWidth value and passes it to the listener when
 * the element closes.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;

public final class IntValue extends ChartLeafElement {
	
	public interface Listener {
		void accept(GapWidth data);
	}
	
	public GapWidth data;
	protected Listener listener;
	
	public IntValue(Listener listener, String name) {
		super(-1003, name);
		if (listener != null) {
			this.listener = listener;
		}
		this.data = new GapWidth();
		data.setName(name);
	}
	/**
	 * super.finish runs first. With no listener, the parsed value stays only in the public data
	 * field.
	 */
	protected final void finish(ParseContext context) throws ParseException2 {
		super.finish(context);
		if (null != listener) {
			listener.accept(data);
		}
	}
	
	public final void startElement(String uri, Attributes attrs, ParseContext context) throws ParseException2 {
		super.startElement(uri, attrs, context);
		
		String val = attrs.getValue("val");
		if (null != val) {
			// val is parsed as a decimal long, so val="150" stores 150. Non-numeric text throws
			// NumberFormatException from here.
			data.gapWidth = Long.parseLong(val);
		}
	}
	
	
}
