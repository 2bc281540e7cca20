/*
 * Builds one ChartContent from the children of a single element. startChild maps each known local
 * tag name to a freshly created handler and passes this object as that handler's listener. When
 * the handler finishes, it calls one of the accept, onModelReady or addChild methods here, and
 * each of them appends its model to the shared model field. finish then passes the filled
 * ChartContent upward through the Callback given to the constructor. Tags with no branch are
 * handed to the parse context to skip, not raised as an error here.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Collects the plot content. Layout, every chart group, every axis kind, the data table and shape
 * properties all become children of one ChartContent, in the order their callbacks fire. The
 * interfaces implemented here must cover every handler created in startChild, because each
 * handler reports back through this object.
 */
public final class ChartContentElement extends ChartElement implements
		AreaChartParser.AreaChartListener, LineChartParser.LineChartListener, BarChartElement.BarChartListener,
				StackedBarChartElement.StackedBarChartListener, BubbleChartElement.BubbleChartListener, ChartAxisElement.ChartAxisListener,
				DataTableHandler.DataTableListener, AxisParser.AxisListener, PieChartParser.PieChartListener,
				LayoutElement2.LayoutListener, BarChartElement2.BarChartListener, LineChartElement.LineChartListener,
				PieChart.Listener, SeriesGroup.Listener, PieChartElement.Callback,
				RadarChartElement.Callback, ScatterChartElement.Callback, AxisElement.Callback,
				LineChartElement2.Callback, SurfaceChartElement.Listener, Surface3DChartElement.Listener,
				AxisHandler.AxisListener, ShapePropertiesElement.Callback	{
	/**
	 * Public and created once per element; every callback writes into it, so its child order
	 * follows the order in which child handlers report back, not the order of the branches in
	 * startChild.
	 */
	public ChartContent model;

	/**
	 * Implemented by whichever handler owns this element; accept receives the model from finish.
	 */
	public static interface Callback {
		public void accept(ChartContent model);
	}

	protected Callback listener;
	/**
	 * A null listener is allowed: the model is still built and filled, but finish passes it to no
	 * one. The id -1003 handed to super is the same one startChild uses to resolve child tag
	 * names.
	 */
	public ChartContentElement(Callback listener, String qname) {
		super(-1003, qname);
		if (listener != null)
			this.listener = listener;
		this.model = new ChartContent();
		this.model.setName(qname);
	}

	@Override
	protected final void finish(ParseContext context) throws ParseException2 {
		// super.finish runs first, so if it throws ParseException2 the listener is skipped and the
		// parent never receives this model.
		super.finish(context);
		if (listener != null) listener.accept(this.model);

	}

	@Override
	public final void startElement(String qName, Attributes attributes, ParseContext context) throws ParseException2 {
		super.startElement(qName, attributes, context);
	}
	
	/**
	 * Like every callback below, this only appends; nothing is merged or deduplicated, so a
	 * document with two valAx children yields two separate entries, in the order they arrived.
	 */
	@Override
	public final void addChild(ChartLayout model) {
		this.model.addChild(model);
	}
	
	@Override
	public final void onModelReady(DataTable model) {
		this.model.addChild(model);
	}
	
	@Override
	public final void accept(ChartAxis model) {
		this.model.addChild(model);
	}
	
	@Override
	public final void accept(ChartAxis4 model) {
		this.model.addChild(model);
	}
	
	@Override
	public final void onModelReady(CategoryAxis model) {
		this.model.addChild(model);
	}
	
	@Override
	public final void accept(Axis model) {
		this.model.addChild(model);
	}
	
	@Override
	public final void onModelReady(BubbleChart model) {
		this.model.addChild(model);
	}
	
	@Override
	public final void accept(ChartBarGroup model) {
		this.model.addChild(model);
	}
	
	@Override
	public final void accept(ChartScatterGroup model) {
		this.model.addChild(model);
	}
	
	@Override
	public final void accept(AxisSet model) {
		this.model.addChild(model);
	}
	
	@Override
	public final void accept(PlotArea model) {
		this.model.addChild(model);
	}
	
	@Override
	public final void onModelReady(BarChart2 model) {
		this.model.addChild(model);
	}
	
	@Override
	public final void onModelReady(StackedBarChart model) {
		this.model.addChild(model);
	}
	
	@Override
	public final void accept(SeriesBase model) {
		this.model.addChild(model);
	}
	
	@Override
	public final void accept(BarSeries model) {
		this.model.addChild(model);
	}
	
	@Override
	public final void accept(AreaSeries model) {
		this.model.addChild(model);
	}
	
	@Override
	public final void accept(ChartGroup2 model) {
		this.model.addChild(model);
	}
	
	@Override
	public final void accept(ChartLineGroup model) {
		this.model.addChild(model);
	}
	
	@Override
	public final void accept(ChartTypeGroup model) {
		this.model.addChild(model);
	}
	
	@Override
	public final void accept(LineChart3 model) {
		this.model.addChild(model);
	}
	
	@Override
	public final void accept(AreaChart model) {
		this.model.addChild(model);
	}
	
	@Override
	public final void accept(Layout2 model) {
		this.model.addChild(model);
	}
	
	@Override
	public final void accept(LineChart2 model) {
		this.model.addChild(model);
	}

	@Override
	public final void startChild(ParseContext context, String qName, Attributes atts) throws SAXException {
		// childTag is the local name that localName derives from qName for the namespace
		// registered under -1003; all comparisons below are exact and case-sensitive, since
		// compareTo returning 0 means the strings are equal.
		String childTag = localName(qName, context.getNamespace(-1003));
		// The first matching branch wins, and a new handler is built for each occurrence, with the
		// local name as its qname. For example, a pieChart child gets a PieChartElement that later
		// calls accept(AreaSeries) here, and a radarChart child gets a RadarChartElement that
		// calls accept(AxisSet).
		if (childTag.compareTo("layout") == 0)
			startChild(new LayoutElement2(this, childTag), context, qName, atts);
		else if (childTag.compareTo("areaChart") == 0)
			startChild(new LineChartParser(this, childTag), context, qName, atts);
		else if (childTag.compareTo("area3DChart") == 0)
			startChild(new AreaChartParser(this, childTag), context, qName, atts);
		else if (childTag.compareTo("lineChart") == 0)
			startChild(new LineChartElement(this, childTag), context, qName, atts);
		else if (childTag.compareTo("line3DChart") == 0)
			startChild(new BarChartElement2(this, childTag), context, qName, atts);
		else if (childTag.compareTo("stockChart") == 0)
			startChild(new LineChartElement2(this, childTag), context, qName, atts);
		else if (childTag.compareTo("radarChart") == 0)
			startChild(new RadarChartElement(this, childTag), context, qName, atts);
		else if (childTag.compareTo("scatterChart") == 0)
			startChild(new ScatterChartElement(this, childTag), context, qName, atts);
		else if (childTag.compareTo("pieChart") == 0)
			startChild(new PieChartElement(this, childTag), context, qName, atts);
		else if (childTag.compareTo("pie3DChart") == 0)
			startChild(new SeriesGroup(this, childTag), context, qName, atts);
		else if (childTag.compareTo("doughnutChart") == 0)
			startChild(new PieChartParser(this, childTag), context, qName, atts);
		else if (childTag.compareTo("barChart") == 0)
			startChild(new StackedBarChartElement(this, childTag), context, qName, atts);
		else if (childTag.compareTo("bar3DChart") == 0)
			startChild(new BarChartElement(this, childTag), context, qName, atts);
		else if (childTag.compareTo("ofPieChart") == 0)
			startChild(new PieChart(this, childTag), context, qName, atts);
		else if (childTag.compareTo("surfaceChart") == 0)
			startChild(new Surface3DChartElement(this, childTag), context, qName, atts);
		else if (childTag.compareTo("surface3DChart") == 0)
			startChild(new SurfaceChartElement(this, childTag), context, qName, atts);
		else if (childTag.compareTo("bubbleChart") == 0)
			startChild(new BubbleChartElement(this, childTag), context, qName, atts);
		else if (childTag.compareTo("valAx") == 0)
			startChild(new AxisHandler(this, childTag), context, qName, atts);
		else if (childTag.compareTo("catAx") == 0)
			startChild(new ChartAxisElement(this, childTag), context, qName, atts);
		else if (childTag.compareTo("dateAx") == 0)
			startChild(new AxisParser(this, childTag), context, qName, atts);
		else if (childTag.compareTo("serAx") == 0)
			startChild(new AxisElement(this, childTag), context, qName, atts);
		else if (childTag.compareTo("dTable") == 0)
			startChild(new DataTableHandler(this, childTag), context, qName, atts);
		else {
			// spTag is derived exactly as childTag is, so spPr is only reached after every tag in
			// the chain above has failed to match.
			String spTag = localName(qName, context.getNamespace(-1003));
			// Anything that is neither a listed tag nor spPr is passed to context.skipElement()
			// with no handler created, so unfamiliar children add nothing to the model.
			if (spTag.compareTo("spPr") == 0) 
				startChild(new ShapePropertiesElement(this, spTag), context, qName, atts);
			else 
				context.skipElement();
		}
	}
}
