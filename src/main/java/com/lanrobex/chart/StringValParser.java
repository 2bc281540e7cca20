/*
 * Keeps the val attribute of one leaf element as text in a SizeScale named after the prefix, and
 * passes the SizeScale to the listener in finish.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;

public final class StringValParser extends ChartLeafElement {
	
	public static interface StringValListener {
		
		public void accept(SizeScale sizeScale);
		
	};
	
	protected StringValListener listener;
	
	public SizeScale sizeScale;

	public StringValParser(StringValListener listener, String prefix) {
		super(-1003, prefix);
		if (listener != null)
			this.listener = listener;
		
		sizeScale = new SizeScale();
		sizeScale.setName(prefix);
	}

	@Override
	protected final void finish(ParseContext context) throws ParseException2 {
		super.finish(context);
		if (listener != null)
			this.listener.accept(sizeScale);
	}

	@Override
	public final void startElement(String uri, Attributes attrs, ParseContext context) throws ParseException2 {
		super.startElement(uri, attrs, context);
		
		String stringValue;
		
		// The value is stored as the raw string, so a numeric-looking val stays text; an absent
		// val leaves sizeScale.value as it was.
		stringValue = attrs.getValue("val");
		if (stringValue != null) {
			this.sizeScale.value = stringValue;
		}
	}

}
