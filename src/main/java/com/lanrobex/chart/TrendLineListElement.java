/*
 * Collects the TrendLine built for each pivotFmt child into one TrendLineList, skips every other
 * child, and passes the list to its listener on finish.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class TrendLineListElement extends ChartElement implements
		TrendLineElement.Callback { 
	public TrendLineList model;

	public static interface Callback {
		public void accept(TrendLineList model);
	}

	protected Callback listener;
	public TrendLineListElement(Callback listener, String qname) {
		super(-1003, qname);
		if (listener != null)
			this.listener = listener;
		this.model = new TrendLineList();
		this.model.setName(qname);
	}

	@Override
	protected final void finish(ParseContext context) throws ParseException2 {
		super.finish(context);
		if (listener != null) listener.accept(this.model);

	}

	@Override
	public final void startElement(String qName, Attributes attributes, ParseContext context) throws ParseException2 {
		super.startElement(qName, attributes, context);
	}
	
	@Override
	public final void accept(TrendLine model) {
		// Reached from TrendLineElement.finish once per pivotFmt child, so entries keep the order
		// in which those children finish.
		this.model.addChild(model);
	}

	@Override
	public final void startChild(ParseContext context, String qName, Attributes atts) throws SAXException {
		String childTag = localName(qName, context.getNamespace(-1003));
		// Because pivotFmt is the only tag handled, every child of the list is a TrendLine named
		// pivotFmt, the qname given to TrendLineElement.
		if (childTag.compareTo("pivotFmt") == 0)
			startChild(new TrendLineElement(this, childTag), context, qName, atts);
		else 
			context.skipElement();
	}
}
