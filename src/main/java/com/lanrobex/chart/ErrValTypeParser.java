/*
 * Reads one leaf element's val attribute as text into an ErrorValue, which finish passes to the
 * listener; ErrBarParser creates this parser for errValType and adds the result to its ErrorBars.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;

public final class ErrValTypeParser extends ChartLeafElement {
	
	public static interface ErrValTypeListener {
		
		public void accept(ErrorValue errorValue);
		
	};
	
	protected ErrValTypeListener listener;
	
	public ErrorValue errorValue;

	public ErrValTypeParser(ErrValTypeListener listener, String prefix) {
		super(-1003, prefix);
		// A null listener is tolerated: the value is still read, and only the handoff in finish is
		// skipped.
		if (listener != null)
			this.listener = listener;
		
		errorValue = new ErrorValue();
		errorValue.setName(prefix);
	}

	@Override
	protected final void finish(ParseContext context) throws ParseException2 {
		super.finish(context);
		if (listener != null)
			this.listener.accept(errorValue);
	}

	@Override
	public final void startElement(String uri, Attributes attrs, ParseContext context) throws ParseException2 {
		super.startElement(uri, attrs, context);
		
		String stringValue;
		
		stringValue = attrs.getValue("val");
		if (stringValue != null) {
			this.errorValue.value = stringValue;
		}
	}

}
