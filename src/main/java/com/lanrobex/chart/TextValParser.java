/*
 * Copies one leaf element's val attribute, unparsed, into a SizePercent named after the prefix;
 * finish passes that SizePercent to the listener when one was given.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;

public final class TextValParser extends ChartLeafElement {
	
	public static interface TextValListener {
		
		public void accept(SizePercent sizePercent);
		
	};
	
	protected TextValListener listener;
	
	public SizePercent sizePercent;

	public TextValParser(TextValListener listener, String prefix) {
		super(-1003, prefix);
		if (listener != null)
			this.listener = listener;
		
		sizePercent = new SizePercent();
		sizePercent.setName(prefix);
	}

	@Override
	protected final void finish(ParseContext context) throws ParseException2 {
		super.finish(context);
		if (listener != null)
			this.listener.accept(sizePercent);
	}

	@Override
	public final void startElement(String uri, Attributes attrs, ParseContext context) throws ParseException2 {
		super.startElement(uri, attrs, context);
		
		String stringValue;
		
		// This method reads only val, and a missing val leaves the value unchanged.
		stringValue = attrs.getValue("val");
		if (stringValue != null) {
			this.sizePercent.value = stringValue;
		}
	}

}
