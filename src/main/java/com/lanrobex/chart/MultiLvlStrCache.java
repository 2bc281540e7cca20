/*
 * Parses a multi-level string cache into a DataSourceGroup. ptCount and lvl children each get
 * their own handler, and every value those handlers report back is appended to the group. When the
 * element closes, the finished group goes to the listener that created this handler, such as
 * MultiLvlStrRef.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class MultiLvlStrCache extends ChartElement implements DataSourceListElement.DataSourceListListener, AxisIdElement.Listener {
	
	public interface Listener {
		void accept(DataSourceGroup data);
	}
	
	public DataSourceGroup data;
	protected Listener listener;
	
	public MultiLvlStrCache(Listener listener, String name) {
		super(-1003, name);
		if (listener != null) {
			this.listener = listener;
		}
		this.data = new DataSourceGroup();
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
		// Only the exact, case-sensitive local names ptCount and lvl get handlers. Any other child
		// is skipped along with its whole subtree.
		String node = localName(uri, context.getNamespace(-1003));
		
		if (node.compareTo("ptCount") == 0) {
			startChild(new AxisIdElement(this, node), context,uri, attrs);
		} else if (node.compareTo("lvl") == 0) {
			startChild(new DataSourceListElement(this, node), context,uri, attrs);
		} else {
			context.skipElement();
		}
	}
	
	public final void accept(DataSourceList data) {
		// Children accumulate in the order their elements close, with no duplicate check and no
		// comparison against the ptCount value.
		this.data.addChild(data);
	}
	
	public final void accept(Index data) {
		this.data.addChild(data);
	}
}
