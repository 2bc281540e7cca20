/*
 * Stores the raw val attribute of one leaf element in a StringValue3 named after the prefix;
 * finish hands it to the listener, which in ErrBarParser adds it for the errDir child.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;

public final class ErrDirParser extends ChartLeafElement {
	
	public static interface ErrDirListener {
		
		public void accept(StringValue3 stringValue);
		
	};
	
	protected ErrDirListener listener;
	
	public StringValue3 errDir;

	public ErrDirParser(ErrDirListener listener, String prefix) {
		super(-1003, prefix);
		if (listener != null)
			this.listener = listener;
		
		errDir = new StringValue3();
		errDir.setName(prefix);
	}

	@Override
	protected final void finish(ParseContext context) throws ParseException2 {
		super.finish(context);
		if (listener != null)
			this.listener.accept(errDir);
	}

	@Override
	public final void startElement(String uri, Attributes attrs, ParseContext context) throws ParseException2 {
		super.startElement(uri, attrs, context);
		
		String stringValue;
		
		// An absent val leaves errDir.value untouched; present text is kept without conversion.
		stringValue = attrs.getValue("val");
		if (stringValue != null) {
			this.errDir.value = stringValue;
		}
	}

}
