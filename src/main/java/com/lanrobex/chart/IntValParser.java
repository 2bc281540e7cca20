/*
 * Parses one leaf element's val attribute as an int into an IntegerValue named after the prefix,
 * which finish passes to the listener; PieChartParser uses it for firstSliceAng.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;

public final class IntValParser extends ChartLeafElement {
	
	public static interface IntValListener {
		
		public void accept(IntegerValue integer);
		
	};
	
	protected IntValListener listener;
	
	public IntegerValue integerValue;

	public IntValParser(IntValListener listener, String prefix) {
		super(-1003, prefix);
		if (listener != null)
			this.listener = listener;
		
		integerValue = new IntegerValue();
		integerValue.setName(prefix);
	}

	@Override
	protected final void finish(ParseContext context) throws ParseException2 {
		super.finish(context);
		if (listener != null)
			this.listener.accept(integerValue);
	}

	@Override
	public final void startElement(String uri, Attributes attrs, ParseContext context) throws ParseException2 {
		super.startElement(uri, attrs, context);
		
		String stringValue;
		
		stringValue = attrs.getValue("val");
		if (stringValue != null) {
			// Integer.parseInt accepts only a plain decimal integer such as "90" or "-5"; "90.0"
			// or a value beyond the int range throws NumberFormatException.
			this.integerValue.value = Integer.parseInt(stringValue);
		}
	}

}
