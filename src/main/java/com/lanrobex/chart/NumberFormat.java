/*
 * Reads a number-format leaf's formatCode and sourceLinked attributes into a BoolFlag and passes
 * it to the listener when the element closes.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;

public final class NumberFormat extends ChartLeafElement {
	
	public interface Listener {
		void accept(BoolFlag data);
	}
	
	public BoolFlag data;
	protected Listener listener;
	
	public NumberFormat(Listener listener, String name) {
		super(-1003, name);
		if (listener != null) {
			this.listener = listener;
		}
		this.data = new BoolFlag();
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
		
		String formatCode = attrs.getValue("formatCode");
		if (null != formatCode) {
			// The format string is kept verbatim in name. A missing attribute leaves name as
			// BoolFlag set it.
			data.name = (formatCode);
		}
		String sourceLinked = attrs.getValue("sourceLinked");
		if (null != sourceLinked) {
			// Boolean.parseBoolean gives true only for "true" in any letter case; any other text
			// gives false.
			data.flag = Boolean.parseBoolean(sourceLinked);
		}
	}
	
	
}
