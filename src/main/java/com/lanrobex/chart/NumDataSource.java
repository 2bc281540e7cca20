/*
 * Parses a numeric data source that holds a numRef or a numLit into a DataHolder. numRef goes
 * through NumRef and yields a ChartGroup. numLit goes through NumCache and yields CategoryData.
 * Either result is added as a child, and the holder reaches the listener in finish.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class NumDataSource extends ChartElement implements NumCache.Listener, NumRef.Listener {
	
	public interface Listener {
		void accept(DataHolder data);
	}
	
	public DataHolder data;
	protected Listener listener;
	
	public NumDataSource(Listener listener, String name) {
		super(-1003, name);
		if (listener != null) {
			this.listener = listener;
		}
		this.data = new DataHolder();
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
		
		if (node.compareTo("numRef") == 0) {
			startChild(new NumRef(this, node), context,uri, attrs);
		} else if (node.compareTo("numLit") == 0) {
			// A literal has the same shape as a cache, so NumCache parses it and reports back
			// through accept(CategoryData).
			startChild(new NumCache(this, node), context,uri, attrs);
		} else {
			context.skipElement();
		}
	}
	
	public final void accept(CategoryData data) {
		// Nothing here limits the holder to one source: several numRef or numLit children each add
		// a child.
		this.data.addChild(data);
	}
	
	public final void accept(ChartGroup data) {
		this.data.addChild(data);
	}
}
