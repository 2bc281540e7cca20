/*
 * Builds a TrendLine from the children of one element: idx, marker, dLbl, spPr and txPr each get a
 * handler that reports back through a callback here, and every callback appends to the shared
 * model. TrendLineListElement creates this class for each pivotFmt child, so the finished model
 * reaches it through accept(TrendLine).
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class TrendLineElement extends ChartElement implements
		DataLabelHandler.DataLabelListener, MarkerElement.MarkerListener, AxisIdElement.Listener, ShapePropertiesElement.Callback, TextPropertiesElement.Callback {
	public TrendLine model;

	public static interface Callback {
		public void accept(TrendLine model);
	}

	protected Callback listener;
	public TrendLineElement(Callback listener, String qname) {
		super(-1003, qname);
		// A null listener is allowed; the model is then built but never passed on.
		if (listener != null)
			this.listener = listener;
		this.model = new TrendLine();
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
	
	/**
	 * Callbacks only append and none inspects the reported model, so repeated children produce
	 * repeated entries in finishing order.
	 */
	@Override
	public final void accept(AxisDisplayUnits model) {
		this.model.addChild(model);
	}
	
	@Override
	public final void addChild(ChartLayout model) {
		this.model.addChild(model);
	}
	
	@Override
	public final void onModelReady(DataLabels3 model) {
		this.model.addChild(model);
	}
	
	@Override
	public final void accept(AxisGroup model) {
		this.model.addChild(model);
	}
	
	@Override
	public final void accept(Index model) {
		this.model.addChild(model);
	}

	@Override
	public final void startChild(ParseContext context, String qName, Attributes atts) throws SAXException {
		String childTag = localName(qName, context.getNamespace(-1003));
		if (childTag.compareTo("idx") == 0)
			startChild(new AxisIdElement(this, childTag), context, qName, atts);
		else if (childTag.compareTo("marker") == 0)
			startChild(new MarkerElement(this, childTag), context, qName, atts);
		else if (childTag.compareTo("dLbl") == 0)
			startChild(new DataLabelHandler(this, childTag), context, qName, atts);
		else {
			// spTag equals childTag; spPr and txPr are tested only after idx, marker and dLbl
			// miss, and every other tag is skipped.
			String spTag = localName(qName, context.getNamespace(-1003));
			if (spTag.compareTo("spPr") == 0) 
				startChild(new ShapePropertiesElement(this, spTag), context, qName, atts);
			else if (spTag.compareTo("txPr") == 0) 
				startChild(new TextPropertiesElement(this, spTag), context, qName, atts);
			else 
				context.skipElement();
		}
	}
}
