/*
 * Parses one numeric point into AxisBounds. The idx attribute, a formatCode attribute and the text
 * of the v child fill three fields. The bounds object goes to the listener, such as NumCache, when
 * the element closes.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class NumPt extends ChartElement implements NameElement.Listener {
	
	public interface Listener {
		void accept(AxisBounds data);
	}
	
	public AxisBounds data;
	protected Listener listener;
	
	public NumPt(Listener listener, String name) {
		super(-1003, name);
		if (listener != null) {
			this.listener = listener;
		}
		this.data = new AxisBounds();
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
		
		String idx = attrs.getValue("idx");
		if (null != idx) {
			// idx is parsed as a long into minimum. For <pt idx="3"><v>12.5</v></pt> this gives
			// minimum 3 and unit "12.5", and leaves maximum unset.
			data.minimum = Long.parseLong(idx);
		}
		String formatCode = attrs.getValue("formatCode");
		if (null != formatCode) {
			data.maximum = (formatCode);
		}
	}
	
	
	public final void startChild(final ParseContext context, String uri, Attributes attrs) throws SAXException {
		String node = localName(uri, context.getNamespace(-1003));
		
		if (node.compareTo("v") == 0) {
			startChild(new NameElement(this, -1003, node), context,uri, attrs);
		} else {
			context.skipElement();
		}
	}
	
	public final void accept(String data, String name) {
		// The v text is kept as a string, not parsed as a number, and a later v replaces it.
		this.data.unit = (data);
	}
}
