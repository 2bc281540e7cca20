/*
 * Builds a DataPoint from one ser element of a pie chart: each recognised child tag gets a handler
 * that reports back through one of the callbacks here, and each callback appends to the shared
 * model. When the element finishes, PieChartElement, as listener, receives the model through
 * accept(DataPoint).
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class PieSeriesElement extends ChartElement implements
		CategoryParser.CategoryListener, DataLabelsHandler.DataLabelsListener, DataPointHandler.DataPointListener,
				NumDataSource.Listener, SeriesTextElement.Callback,				AxisIdElement.Listener,
				ShapePropertiesElement.Callback		{
	/**
	 * Filled only through the callbacks; its child order follows the order in which child handlers
	 * finish.
	 */
	public DataPoint model;

	public static interface Callback {
		public void accept(DataPoint model);
	}

	protected Callback listener;
	/**
	 * The qname, which PieChartElement passes as the local name ser, becomes the model's name; a
	 * null listener leaves the model unreported.
	 */
	public PieSeriesElement(Callback listener, String qname) {
		super(-1003, qname);
		if (listener != null)
			this.listener = listener;
		this.model = new DataPoint();
		this.model.setName(qname);
	}

	@Override
	protected final void finish(ParseContext context) throws ParseException2 {
		super.finish(context);
		// super.finish runs first, so a ParseException2 thrown there stops the model from reaching
		// PieChartElement.
		if (listener != null) listener.accept(this.model);

	}

	@Override
	public final void startElement(String qName, Attributes attributes, ParseContext context) throws ParseException2 {
		super.startElement(qName, attributes, context);
	}
	
	/**
	 * This addChild is a listener callback, distinct from model.addChild; like the other callbacks
	 * it just forwards the reported model to the DataPoint.
	 */
	@Override
	public final void addChild(ChartLayout model) {
		this.model.addChild(model);
	}
	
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
	public final void accept(DataSourceRef model) {
		this.model.addChild(model);
	}
	
	@Override
	public final void accept(Index model) {
		this.model.addChild(model);
	}

	@Override
	public final void startChild(ParseContext context, String qName, Attributes atts) throws SAXException {
		// Dispatch is by exact local-name match against the namespace registered under -1003, and
		// the first match wins.
		String childTag = localName(qName, context.getNamespace(-1003));
		// idx, order and explosion all use AxisIdElement and all arrive through
		// accept(Index). Only the tag name given to each handler tells them apart, so a
		// series with all three adds three Index children.
		if (childTag.compareTo("idx") == 0)
			startChild(new AxisIdElement(this, childTag), context, qName, atts);
		else if (childTag.compareTo("order") == 0)
			startChild(new AxisIdElement(this, childTag), context, qName, atts);
		else if (childTag.compareTo("tx") == 0)
			startChild(new SeriesTextElement(this, childTag), context, qName, atts);
		else if (childTag.compareTo("explosion") == 0)
			startChild(new AxisIdElement(this, childTag), context, qName, atts);
		else if (childTag.compareTo("dPt") == 0)
			startChild(new DataPointHandler(this, childTag), context, qName, atts);
		else if (childTag.compareTo("dLbls") == 0)
			startChild(new DataLabelsHandler(this, childTag), context, qName, atts);
		else if (childTag.compareTo("cat") == 0)
			startChild(new CategoryParser(this, childTag), context, qName, atts);
		else if (childTag.compareTo("val") == 0)
			startChild(new NumDataSource(this, childTag), context, qName, atts);
		else {
			// spPr is tried only after all other tags miss. Unlike ChartDataPointElement there is
			// no marker branch, so a marker child under a pie series is skipped.
			String spTag = localName(qName, context.getNamespace(-1003));
			if (spTag.compareTo("spPr") == 0) 
				startChild(new ShapePropertiesElement(this, spTag), context, qName, atts);
			else 
				context.skipElement();
		}
	}
}
