/*
 * Parses a leaf element's val attribute as a short into a RadiusRatio and reports it to the
 * listener when the element closes.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;

public final class ShortValue extends ChartLeafElement {
	
	public interface Listener {
		void accept(RadiusRatio data);
	}
	
	public RadiusRatio data;
	protected Listener listener;
	
	public ShortValue(Listener listener, String name) {
		super(-1003, name);
		if (listener != null) {
			this.listener = listener;
		}
		this.data = new RadiusRatio();
		data.setName(name);
	}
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
			// Short.parseShort accepts only -32768 to 32767. val="75" stores 75, while "40000" or
			// "7.5" throws NumberFormatException.
			data.radius = Short.parseShort(val);
		}
	}
	
	
}
