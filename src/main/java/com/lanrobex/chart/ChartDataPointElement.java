/*
 * Builds a ChartDataPoint from one element's children: startChild creates a handler for each
 * recognised tag with this object as its listener, and each callback appends the reported model to
 * the shared model field. On finish the model goes to the constructor's listener.
 * RadarChartElement uses this class for its ser children and receives the result through
 * accept(ChartDataPoint).
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class ChartDataPointElement extends ChartElement implements
		CategoryParser.CategoryListener, DataLabelsHandler.DataLabelsListener, DataPointHandler.DataPointListener,
				MarkerElement.MarkerListener, NumDataSource.Listener, SeriesTextElement.Callback,
				AxisIdElement.Listener, ShapePropertiesElement.Callback   {
	public ChartDataPoint model;

	public static interface Callback {
		public void accept(ChartDataPoint model);
	}

	protected Callback listener;
	/**
	 * A null listener is accepted; the model is still filled but finish hands it to no one.
	 */
	public ChartDataPointElement(Callback listener, String qname) {
		super(-1003, qname);
		if (listener != null)
			this.listener = listener;
		this.model = new ChartDataPoint();
		this.model.setName(qname);
	}

	@Override
	protected final void finish(ParseContext context) throws ParseException2 {
		super.finish(context);
		// Reached only after super.finish returns normally, so a ParseException2 there keeps the
		// model from the listener.
		if (listener != null) listener.accept(this.model);

	}

	@Override
	public final void startElement(String qName, Attributes attributes, ParseContext context) throws ParseException2 {
		super.startElement(qName, attributes, context);
	}
	
	/**
	 * Each callback appends with no merging, so repeated children each leave their own entry, in
	 * the order their handlers finish.
	 */
	@Override
	public final void accept(DataHolder model) {
		this.model.addChild(model);
	}
	
	@Override
	public final void accept(ChartTitle model) {
		this.model.addChild(model);
	}
	
	@Override
	public final void onModelReady(DataLabelList model) {
		this.model.addChild(model);
	}
	
	@Override
	public final void onModelReady(DataPoint3 model) {
		this.model.addChild(model);
	}
	
	@Override
	public final void accept(AxisGroup model) {
		this.model.addChild(model);
	}
	
	@Override
	public final void accept(DataSourceRef model) {
		this.model.addChild(model);
	}
	
	@Override
	public final void accept(Index model) {
		this.model.addChild(model);
	}
	
	@Override
	public final void addChild(ChartLayout model) {
		this.model.addChild(model);
	}

	@Override
	public final void startChild(ParseContext context, String qName, Attributes atts) throws SAXException {
		String childTag = localName(qName, context.getNamespace(-1003));
		// idx and order both get an AxisIdElement; only the tag name passed as its qname differs
		// between the two.
		if (childTag.compareTo("idx") == 0)
			startChild(new AxisIdElement(this, childTag), context, qName, atts);
		else if (childTag.compareTo("order") == 0)
			startChild(new AxisIdElement(this, childTag), context, qName, atts);
		else if (childTag.compareTo("tx") == 0)
			startChild(new SeriesTextElement(this, childTag), context, qName, atts);
		else if (childTag.compareTo("marker") == 0)
			startChild(new MarkerElement(this, childTag), context, qName, atts);
		else if (childTag.compareTo("dPt") == 0)
			startChild(new DataPointHandler(this, childTag), context, qName, atts);
		else if (childTag.compareTo("dLbls") == 0)
			startChild(new DataLabelsHandler(this, childTag), context, qName, atts);
		else if (childTag.compareTo("cat") == 0)
			startChild(new CategoryParser(this, childTag), context, qName, atts);
		else if (childTag.compareTo("val") == 0)
			startChild(new NumDataSource(this, childTag), context, qName, atts);
		else {
			// spTag is the same local name as childTag; spPr is checked last, and any other
			// unmatched tag is skipped without touching the model.
			String spTag = localName(qName, context.getNamespace(-1003));
			if (spTag.compareTo("spPr") == 0) 
				startChild(new ShapePropertiesElement(this, spTag), context, qName, atts);
			else 
				context.skipElement();
		}
	}
}
