/*
 * Copies a leaf element's orientation attribute into a ChartStyleDefaults and passes it to the
 * listener when the element finishes.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;

public final class PageOrientation extends ChartLeafElement {
	
	public interface Listener {
		void accept(ChartStyleDefaults data);
	}
	
	public ChartStyleDefaults data;
	protected Listener listener;
	
	public PageOrientation(Listener listener, String name) {
		super(-1003, name);
		if (listener != null) {
			this.listener = listener;
		}
		this.data = new ChartStyleDefaults();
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
		
		String orientation = attrs.getValue("orientation");
		if (null != orientation) {
			// The text is stored as given in style, with no check against allowed values. Without
			// the attribute, style keeps whatever ChartStyleDefaults gave it.
			data.style = (orientation);
		}
	}
	
	
}
