/*
 * Copies a leaf element's val attribute into a Formula value and reports it to the listener, which
 * PictureOptions uses for its pictureFormat child.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;

public final class PictureFormat extends ChartLeafElement {
	
	public interface Listener {
		void accept(Formula data);
	}
	
	public Formula data;
	protected Listener listener;
	
	public PictureFormat(Listener listener, String name) {
		super(-1003, name);
		if (listener != null) {
			this.listener = listener;
		}
		this.data = new Formula();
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
			// The value is stored as raw text. If val is absent, value keeps whatever Formula
			// initialised it to.
			data.value = (val);
		}
	}
	
	
}
