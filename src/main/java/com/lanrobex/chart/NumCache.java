/*
 * Parses a numeric cache or literal into CategoryData. formatCode text is stored as the formula,
 * ptCount becomes an Index child, and each pt is parsed by NumPt into an AxisBounds child. NumRef
 * uses it for numCache and NumDataSource uses it for numLit; each receives the result when the
 * element finishes.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class NumCache extends ChartElement implements NumPt.Listener, AxisIdElement.Listener, NameElement.Listener {
	
	public interface Listener {
		void accept(CategoryData data);
	}
	
	public CategoryData data;
	protected Listener listener;
	
	public NumCache(Listener listener, String name) {
		super(-1003, name);
		if (listener != null) {
			this.listener = listener;
		}
		this.data = new CategoryData();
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
	}
	
	
	public final void startChild(final ParseContext context, String uri, Attributes attrs) throws SAXException {
		String node = localName(uri, context.getNamespace(-1003));
		
		if (node.compareTo("formatCode") == 0) {
			// formatCode is read as element text through NameElement, whereas NumberFormat reads
			// formatCode from an attribute.
			startChild(new NameElement(this, -1003, node), context,uri, attrs);
		} else if (node.compareTo("ptCount") == 0) {
			startChild(new AxisIdElement(this, node), context,uri, attrs);
		} else if (node.compareTo("pt") == 0) {
			startChild(new NumPt(this, node), context,uri, attrs);
		} else {
			context.skipElement();
		}
	}
	
	public final void accept(AxisBounds data) {
		// Points are appended in document order. ptCount neither limits nor checks how many points
		// arrive.
		this.data.addChild(data);
	}
	
	public final void accept(Index data) {
		this.data.addChild(data);
	}
	
	public final void accept(String data, String name) {
		// The formatCode text lands in the formula field, and a later formatCode overwrites an
		// earlier one.
		this.data.formula = data;
	}
}
