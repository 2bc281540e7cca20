/*
 * Builds an AxisSet from a radar chart element. radarStyle, varyColors, ser, dLbls and axId
 * children each get a handler with this object as listener. RadarStyleElement reports a
 * LabelLayout, ChartDataPointElement reports a ChartDataPoint, and every callback appends to the
 * model. On finish, ChartContentElement, which creates this class for radarChart, receives the
 * AxisSet through accept(AxisSet).
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class RadarChartElement extends ChartElement implements
		BooleanValueElement.BooleanValueListener, DataLabelsHandler.DataLabelsListener, ChartDataPointElement.Callback,
				RadarStyleElement.Callback, AxisIdElement.Listener { 
	public AxisSet model;

	public static interface Callback {
		public void accept(AxisSet model);
	}

	protected Callback listener;
	public RadarChartElement(Callback listener, String qname) {
		super(-1003, qname);
		if (listener != null)
			this.listener = listener;
		this.model = new AxisSet();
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
	 * The LabelLayout from RadarStyleElement carries the radarStyle val string in labelPosition.
	 */
	@Override
	public final void accept(LabelLayout model) {
		this.model.addChild(model);
	}
	
	@Override
	public final void accept(Index model) {
		this.model.addChild(model);
	}
	
	@Override
	public final void onModelReady(DataLabelList model) {
		this.model.addChild(model);
	}
	
	/**
	 * One call per ser child, in the order the ChartDataPointElement handlers finish.
	 */
	@Override
	public final void accept(ChartDataPoint model) {
		this.model.addChild(model);
	}
	
	@Override
	public final void onModelReady(BooleanValue model) {
		this.model.addChild(model);
	}

	@Override
	public final void startChild(ParseContext context, String qName, Attributes atts) throws SAXException {
		String childTag = localName(qName, context.getNamespace(-1003));
		// Matching is exact, and each axId occurrence gets a new AxisIdElement, so two axId
		// children add two entries. Unlisted children, spPr included, are skipped.
		if (childTag.compareTo("radarStyle") == 0)
			startChild(new RadarStyleElement(this, childTag), context, qName, atts);
		else if (childTag.compareTo("varyColors") == 0)
			startChild(new BooleanValueElement(this, childTag), context, qName, atts);
		else if (childTag.compareTo("ser") == 0)
			startChild(new ChartDataPointElement(this, childTag), context, qName, atts);
		else if (childTag.compareTo("dLbls") == 0)
			startChild(new DataLabelsHandler(this, childTag), context, qName, atts);
		else if (childTag.compareTo("axId") == 0)
			startChild(new AxisIdElement(this, childTag), context, qName, atts);
		else 
			context.skipElement();
	}
}
