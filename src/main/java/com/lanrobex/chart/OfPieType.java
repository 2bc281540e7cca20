/*
 * Copies a leaf element's val attribute into a PieChartKind and reports it to its listener, which
 * PieChart uses for its ofPieType child.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;

public final class OfPieType extends ChartLeafElement {
	
	public interface Listener {
		void accept(PieChartKind data);
	}
	
	public PieChartKind data;
	protected Listener listener;
	
	public OfPieType(Listener listener, String name) {
		super(-1003, name);
		if (listener != null) {
			this.listener = listener;
		}
		this.data = new PieChartKind();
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
		
		String val = attrs.getValue("val");
		if (null != val) {
			// The text is stored as given, with no check against allowed values. A missing val
			// leaves kind as PieChartKind set it.
			data.kind = (val);
		}
	}
	
	
}
