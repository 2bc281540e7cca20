/*
 * Turns one leaf element into a BubbleScale2: the constructor names it after the given prefix,
 * startElement copies the raw val attribute text into value, and finish passes the object to the
 * listener if one was given.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;

public final class AxisIdParser extends ChartLeafElement {
	
	public static interface AxisIdListener {
		
		public void accept(BubbleScale2 axisId);
		
	};
	
	protected AxisIdListener listener;
	
	public BubbleScale2 axisId;

	public AxisIdParser(AxisIdListener listener, String prefix) {
		super(-1003, prefix);
		if (listener != null)
			this.listener = listener;
		
		axisId = new BubbleScale2();
		axisId.setName(prefix);
	}

	@Override
	protected final void finish(ParseContext context) throws ParseException2 {
		super.finish(context);
		if (listener != null)
			this.listener.accept(axisId);
	}

	@Override
	public final void startElement(String uri, Attributes attrs, ParseContext context) throws ParseException2 {
		super.startElement(uri, attrs, context);
		
		String stringValue;
		
		// A missing val leaves value as it was; the text is neither checked nor converted.
		stringValue = attrs.getValue("val");
		if (stringValue != null) {
			this.axisId.value = stringValue;
		}
	}

}
