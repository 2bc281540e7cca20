/*
 * Parses a leaf element's val attribute as a double into a Depth and hands it to the listener,
 * which PictureOptions uses for pictureStackUnit.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;

public final class PictureStackUnit extends ChartLeafElement {
	
	public interface Listener {
		void accept(Depth data);
	}
	
	public Depth data;
	protected Listener listener;
	
	public PictureStackUnit(Listener listener, String name) {
		super(-1003, name);
		if (listener != null) {
			this.listener = listener;
		}
		this.data = new Depth();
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
			// val="2.5" stores 2.5. Non-numeric text throws NumberFormatException, while a missing
			// attribute leaves depth unchanged.
			data.depth = Double.parseDouble(val);
		}
	}
	
	
}
