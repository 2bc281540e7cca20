/*
 * Parses the val attribute of one leaf element as a double into a DoubleValue4 named after the
 * given prefix, and passes it to the listener in finish.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;

public final class DoubleValParser extends ChartLeafElement {
	
	public static interface DoubleValListener {
		
		public void accept(DoubleValue4 chartBuildingUnit);
		
	};
	
	protected DoubleValListener listener;
	
	public DoubleValue4 doubleValue;

	public DoubleValParser(DoubleValListener listener, String prefix) {
		super(-1003, prefix);
		if (listener != null)
			this.listener = listener;
		
		doubleValue = new DoubleValue4();
		doubleValue.setName(prefix);
	}

	@Override
	protected final void finish(ParseContext context) throws ParseException2 {
		super.finish(context);
		if (listener != null)
			this.listener.accept(doubleValue);
	}

	@Override
	public final void startElement(String uri, Attributes attrs, ParseContext context) throws ParseException2 {
		super.startElement(uri, attrs, context);
		
		String stringValue;
		
		stringValue = attrs.getValue("val");
		if (stringValue != null) {
			// Double.parseDouble accepts forms such as "0.5" or "1E3" (1000.0) and throws
			// NumberFormatException on text like "abc"; a missing val leaves value unchanged.
			this.doubleValue.value = Double.parseDouble(stringValue);
		}
	}

}
