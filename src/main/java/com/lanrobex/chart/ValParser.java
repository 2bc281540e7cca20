/*
 * Stores the raw val attribute of one leaf element in a LayoutMode named after the prefix, then
 * hands the LayoutMode to the listener in finish.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;

public final class ValParser extends ChartLeafElement {
	
	public static interface ValListener {
		
		public void accept(LayoutMode layoutMode);
		
	};
	
	protected ValListener listener;
	
	public LayoutMode layoutMode;

	public ValParser(ValListener listener, String prefix) {
		super(-1003, prefix);
		// With a null listener the LayoutMode is still filled but never delivered, though it can
		// still be read from the public layoutMode field.
		if (listener != null)
			this.listener = listener;
		
		layoutMode = new LayoutMode();
		layoutMode.setName(prefix);
	}

	@Override
	protected final void finish(ParseContext context) throws ParseException2 {
		super.finish(context);
		if (listener != null)
			this.listener.accept(layoutMode);
	}

	@Override
	public final void startElement(String uri, Attributes attrs, ParseContext context) throws ParseException2 {
		super.startElement(uri, attrs, context);
		
		String stringValue;
		
		stringValue = attrs.getValue("val");
		if (stringValue != null) {
			this.layoutMode.value = stringValue;
		}
	}

}
