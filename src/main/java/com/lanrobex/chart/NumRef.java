/*
 * Parses a numeric reference into a ChartGroup. The f child's text becomes the group name, and a
 * numCache child parsed by NumCache is added as CategoryData. The group is handed to the listener,
 * such as NumDataSource, when the element finishes.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class NumRef extends ChartElement implements NumCache.Listener, NameElement.Listener {
	
	public interface Listener {
		void accept(ChartGroup data);
	}
	
	public ChartGroup data;
	protected Listener listener;
	
	public NumRef(Listener listener, String name) {
		super(-1003, name);
		if (listener != null) {
			this.listener = listener;
		}
		this.data = new ChartGroup();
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
		
		// The f text arrives through accept(String, String) once its element closes.
		if (node.compareTo("f") == 0) {
			startChild(new NameElement(this, -1003, node), context,uri, attrs);
		} else if (node.compareTo("numCache") == 0) {
			startChild(new NumCache(this, node), context,uri, attrs);
		} else {
			context.skipElement();
		}
	}
	
	public final void accept(CategoryData data) {
		this.data.addChild(data);
	}
	
	public final void accept(String data, String name) {
		// Here the f text becomes name, whereas MultiLvlStrRef stores it in formula. A second f
		// overwrites the first.
		this.data.name = (data);
	}
}
