/*
 * Parses a multi-level string reference into a SeriesNameRef. The f child's text becomes the
 * formula. A multiLvlStrCache child is parsed by MultiLvlStrCache and added as a child group.
 * finish then hands the completed reference to the listener given at construction.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class MultiLvlStrRef extends ChartElement implements MultiLvlStrCache.Listener, NameElement.Listener {
	
	public interface Listener {
		void accept(SeriesNameRef data);
	}
	
	public SeriesNameRef data;
	protected Listener listener;
	
	public MultiLvlStrRef(Listener listener, String name) {
		super(-1003, name);
		if (listener != null) {
			this.listener = listener;
		}
		this.data = new SeriesNameRef();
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
		
		// The f handler reports the element's text back through accept(String, String) rather than
		// reading it from an attribute.
		if (node.compareTo("f") == 0) {
			startChild(new NameElement(this, -1003, node), context,uri, attrs);
		} else if (node.compareTo("multiLvlStrCache") == 0) {
			startChild(new MultiLvlStrCache(this, node), context,uri, attrs);
		} else {
			context.skipElement();
		}
	}
	
	public final void accept(DataSourceGroup data) {
		this.data.addChild(data);
	}
	
	public final void accept(String data, String name) {
		// Each f child overwrites the formula, so when there are several, the last one wins.
		this.data.formula = data;
	}
}
