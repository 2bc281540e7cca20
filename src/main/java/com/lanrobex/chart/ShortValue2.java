/*
 * Parses a leaf element's val attribute as a short into a HoleSize and reports it to the listener
 * when the element closes.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;

public final class ShortValue2 extends ChartLeafElement {
	
	public interface Listener {
		void accept(HoleSize data);
	}
	
	public HoleSize data;
	protected Listener listener;
	
	public ShortValue2(Listener listener, String name) {
		super(-1003, name);
		if (listener != null) {
			this.listener = listener;
		}
		this.data = new HoleSize();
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
			// Short.parseShort accepts only -32768 to 32767. val="50" stores 50, while "40000" or
			// "5.5" throws NumberFormatException.
			data.holeSize = Short.parseShort(val);
		}
	}
	
	
}
