/*
 * Parses a series group element into a BarSeries, accepting three of the children PieChart
 * accepts: varyColors, ser and dLbls. It reuses the same handlers, so the flag, each series and
 * the data labels are appended to the series object as their elements close. finish then passes
 * the result to its listener.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class SeriesGroup extends ChartElement implements BooleanValueElement.BooleanValueListener, DataLabelsHandler.DataLabelsListener, PieSeriesElement.Callback {
	
	public interface Listener {
		void accept(BarSeries data);
	}
	
	public BarSeries data;
	protected Listener listener;
	
	public SeriesGroup(Listener listener, String name) {
		super(-1003, name);
		if (listener != null) {
			this.listener = listener;
		}
		this.data = new BarSeries();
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
		// Any child other than these three names is skipped with its content, so elements PieChart
		// handles, such as gapWidth, are ignored here.
		String node = localName(uri, context.getNamespace(-1003));
		
		if (node.compareTo("varyColors") == 0) {
			startChild(new BooleanValueElement(this, node), context,uri, attrs);
		} else if (node.compareTo("ser") == 0) {
			startChild(new PieSeriesElement(this, node), context,uri, attrs);
		} else if (node.compareTo("dLbls") == 0) {
			startChild(new DataLabelsHandler(this, node), context,uri, attrs);
		} else {
			context.skipElement();
		}
	}
	
	public final void onModelReady(DataLabelList data) {
		this.data.addChild(data);
	}
	
	public final void accept(DataPoint data) {
		// Callbacks only append, so a repeated child element appears once per occurrence, in
		// closing order.
		this.data.addChild(data);
	}
	
	public final void onModelReady(BooleanValue data) {
		this.data.addChild(data);
	}
	
}
