/*
 * Copies a leaf element's val attribute into a ScaleOrientation and passes it to the listener when
 * the element finishes.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;

public final class StringValue extends ChartLeafElement {
	
	public interface Listener {
		void accept(ScaleOrientation data);
	}
	
	public ScaleOrientation data;
	protected Listener listener;
	
	public StringValue(Listener listener, String name) {
		super(-1003, name);
		if (listener != null) {
			this.listener = listener;
		}
		this.data = new ScaleOrientation();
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
			// The text is stored as given in orientation, with no check against allowed values.
			// Without val, the field keeps whatever ScaleOrientation gave it.
			data.orientation = (val);
		}
	}
	
	
}
