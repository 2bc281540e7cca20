/*
 * Parses one series element into a ChartSeries. startChild maps each recognised child name to a
 * new handler with this parser as listener. The recognised children are indices, series text,
 * picture options, data points, data labels, trendlines, error bars, category and value data, and
 * shape properties. Each handler reports back through one of the callback overloads, and every
 * callback appends its result to data, so children accumulate in the order their handlers finish.
 * When the series closes, finish passes data to the listener, which is the chart parser when
 * AreaChartParser or LineChartParser created this one.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class SeriesParser extends ChartElement implements
		CategoryParser.CategoryListener, DataLabelsHandler.DataLabelsListener, DataPointHandler.DataPointListener, ErrBarParser.ErrBarListener,
		NumDataSource.Listener, PictureOptions.Listener, SeriesTextElement.Callback,
		TrendlineElement.Listener, AxisIdElement.Listener, ShapePropertiesElement.ShapePropertiesListener {
	/**
	 * Receiver of element when parsing live.
	 */
	public static interface SeriesListener {
		void accept(ChartSeries data);
	}

	/**
	 * Null when none was supplied; finish notifies only when it is set.
	 */
	protected SeriesListener listener;

	/**
	 * 待解析的元素对象。
	 */
	public ChartSeries data;
	
	@Override
	protected void finish(ParseContext context) throws ParseException2 {
		// The base class's finish runs before the listener sees data.
		super.finish(context);
		if(listener!=null)
			listener.accept(data);
	}
	public SeriesParser(final SeriesListener listener, final String name) {
		super(-1003, name);
		if (listener != null) {
			this.listener = listener;
		}
		data=new ChartSeries();
		data.setName(name);
	}

	/**
	 * Each of the ten callbacks below appends its argument unchanged to data; none filters or
	 * converts anything.
	 */
	@Override
	public void addChild(ChartLayout e) {
		data.addChild(e);
	}

	@Override
	public void accept(DataHolder e) {
		data.addChild(e);
	}

	/**
	 * Category data arrives here, because CategoryParser delivers its ChartTitle through
	 * CategoryListener when a cat child closes.
	 */
	@Override
	public void accept(ChartTitle e) {
		data.addChild(e);
	}

	@Override
	public void accept(ErrorBars e) {
		data.addChild(e);
	}

	@Override
	public void accept(Trendline e) {
		data.addChild(e);
	}

	@Override
	public void onModelReady(DataLabelList e) {
		data.addChild(e);
	}

	@Override
	public void onModelReady(DataPoint3 e) {
		data.addChild(e);
	}

	@Override
	public void accept(WallStyle e) {
		data.addChild(e);
	}

	@Override
	public void accept(DataSourceRef e) {
		data.addChild(e);
	}

	@Override
	public void accept(Index e) {
		data.addChild(e);
	}

	@Override
	public void startElement(final String uri, final Attributes attributes,
			final ParseContext context) throws ParseException2 {
		super.startElement(uri, attributes, context);
	}

	@Override
	public void startChild(final ParseContext context, final String name,
			final Attributes attributes) throws SAXException {
		final String localName = localName(name,
				context.getNamespace(-1003));
		// idx and order are both read by AxisIdElement and are told apart only by the local name
		// passed to the handler.
		if(localName.compareTo("idx")==0){
			startChild(new AxisIdElement(this, localName), context, name, attributes);
		}
		else if(localName.compareTo("order")==0){
			startChild(new AxisIdElement(this, localName), context, name, attributes);
		}else if(localName.compareTo("tx")==0){
			startChild(new SeriesTextElement(this, localName), context, name, attributes);
		}else if(localName.compareTo("pictureOptions")==0){
			startChild(new PictureOptions(this, localName), context, name, attributes);
		}else if(localName.compareTo("dPt")==0){
			startChild(new DataPointHandler(this, localName), context, name, attributes);
		}else if(localName.compareTo("dLbls")==0){
			startChild(new DataLabelsHandler(this, localName), context, name, attributes);
		}else if(localName.compareTo("trendline")==0){
			startChild(new TrendlineElement(this, localName), context, name, attributes);
		}else if(localName.compareTo("errBars")==0){
			startChild(new ErrBarParser(this, localName), context, name, attributes);
		}else if(localName.compareTo("cat")==0){
			// cat goes to CategoryParser and val goes to NumDataSource, so category data and value
			// data come back through different callbacks.
			startChild(new CategoryParser(this, localName), context, name, attributes);
		}else if(localName.compareTo("val")==0){
			startChild(new NumDataSource(this, localName), context, name, attributes);
		}else{
			// spName repeats the local-name computation, so among the remaining names only spPr
			// gets a handler, and anything else is skipped.
			final String spName = localName(name, context.getNamespace(-1003));
			if (spName.compareTo("spPr") == 0) {
				startChild(new ShapePropertiesElement(this, spName),
						context, name, attributes);
			}else{
				context.skipElement();
			}
		}
	}

}
