/*
 * Copies a leaf element's val attribute into a PercentFormat and passes it to the listener when
 * the element finishes.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;

public final class TextValue2 extends ChartLeafElement {
	
	public interface Listener {
		void accept(PercentFormat data);
	}
	
	public PercentFormat data;
	protected Listener listener;
	
	public TextValue2(Listener listener, String name) {
		super(-1003, name);
		if (listener != null) {
			this.listener = listener;
		}
		this.data = new PercentFormat();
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
			// The text is stored verbatim in format and is not parsed or checked here. Without
			// val, the field keeps whatever PercentFormat gave it.
			data.format = (val);
		}
	}
	
	
}
