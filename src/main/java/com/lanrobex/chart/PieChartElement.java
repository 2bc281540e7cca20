/*
 * Builds an AreaSeries from the children of a pie chart element: varyColors, ser, dLbls and
 * firstSliceAng each get their own handler, and every callback appends its model.
 * ChartContentElement creates this class for pieChart and receives the finished model through
 * accept(AreaSeries).
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class PieChartElement extends ChartElement implements
		BooleanValueElement.BooleanValueListener, DataLabelsHandler.DataLabelsListener, IntValParser.IntValListener, PieSeriesElement.Callback {
	public AreaSeries model;

	public static interface Callback {
		public void accept(AreaSeries model);
	}

	protected Callback listener;
	public PieChartElement(Callback listener, String qname) {
		super(-1003, qname);
		// A null listener leaves the model built but unreported.
		if (listener != null)
			this.listener = listener;
		this.model = new AreaSeries();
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
	public final void accept(IntegerValue model) {
		this.model.addChild(model);
	}
	
	@Override
	public final void onModelReady(DataLabelList model) {
		this.model.addChild(model);
	}
	
	/**
	 * Called by PieSeriesElement.finish for each ser child, so a pie with three series adds three
	 * DataPoint children in the order they finish.
	 */
	@Override
	public final void accept(DataPoint model) {
		this.model.addChild(model);
	}
	
	@Override
	public final void onModelReady(BooleanValue model) {
		this.model.addChild(model);
	}

	@Override
	public final void startChild(ParseContext context, String qName, Attributes atts) throws SAXException {
		String childTag = localName(qName, context.getNamespace(-1003));
		// No spPr branch exists here, so spPr and any other unlisted child are skipped instead of
		// being read.
		if (childTag.compareTo("varyColors") == 0)
			startChild(new BooleanValueElement(this, childTag), context, qName, atts);
		else if (childTag.compareTo("ser") == 0)
			startChild(new PieSeriesElement(this, childTag), context, qName, atts);
		else if (childTag.compareTo("dLbls") == 0)
			startChild(new DataLabelsHandler(this, childTag), context, qName, atts);
		else if (childTag.compareTo("firstSliceAng") == 0)
			startChild(new IntValParser(this, childTag), context, qName, atts);
		else 
			context.skipElement();
	}
}
