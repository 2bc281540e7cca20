/*
 * Reads the six margin attributes of a leaf element into a ManualLayout and hands it to the
 * listener when the element closes.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;

public final class PageMargins extends ChartLeafElement {
	
	public interface Listener {
		void accept(ManualLayout data);
	}
	
	public ManualLayout data;
	protected Listener listener;
	
	public PageMargins(Listener listener, String name) {
		super(-1003, name);
		if (listener != null) {
			this.listener = listener;
		}
		this.data = new ManualLayout();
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
		
		// The fields are filled by position: l goes to x, r to y, t to width, b to height, header
		// to innerX and footer to innerY.
		String l = attrs.getValue("l");
		if (null != l) {
			// Each value is parsed as a double, so l="0.7" stores 0.7 in x. A missing attribute
			// leaves its field untouched, and non-numeric text throws NumberFormatException.
			data.x = Double.parseDouble(l);
		}
		String r = attrs.getValue("r");
		if (null != r) {
			data.y = Double.parseDouble(r);
		}
		String t = attrs.getValue("t");
		if (null != t) {
			data.width = Double.parseDouble(t);
		}
		String b = attrs.getValue("b");
		if (null != b) {
			data.height = Double.parseDouble(b);
		}
		String header = attrs.getValue("header");
		if (null != header) {
			data.innerX = Double.parseDouble(header);
		}
		String footer = attrs.getValue("footer");
		if (null != footer) {
			data.innerY = Double.parseDouble(footer);
		}
	}
	
	
}
