/*
 * Copies the val attribute of one leaf element, as text, into an UpDownStyle named after the
 * prefix, and passes it to the listener in finish; ErrBarParser creates this parser for
 * errBarType.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;

public final class ErrBarTypeParser extends ChartLeafElement {
	
	public static interface ErrBarTypeListener {
		
		public void accept(UpDownStyle upDownStyle);
		
	};
	
	protected ErrBarTypeListener listener;
	
	public UpDownStyle upDownStyle;

	public ErrBarTypeParser(ErrBarTypeListener listener, String prefix) {
		super(-1003, prefix);
		if (listener != null)
			this.listener = listener;
		
		upDownStyle = new UpDownStyle();
		upDownStyle.setName(prefix);
	}

	@Override
	protected final void finish(ParseContext context) throws ParseException2 {
		super.finish(context);
		if (listener != null)
			this.listener.accept(upDownStyle);
	}

	@Override
	public final void startElement(String uri, Attributes attrs, ParseContext context) throws ParseException2 {
		super.startElement(uri, attrs, context);
		
		String stringValue;
		
		// No check is made on the text, so any string becomes the value; an absent val leaves it
		// unchanged.
		stringValue = attrs.getValue("val");
		if (stringValue != null) {
			this.upDownStyle.value = stringValue;
		}
	}

}
