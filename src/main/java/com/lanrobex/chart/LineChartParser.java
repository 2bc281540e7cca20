/*
 * Builds an AreaChart model from one chart element, using the same dispatch-and-collect flow as
 * AreaChartParser. startChild installs a handler for each recognised child with this parser as
 * listener, the callbacks append the results to data, and finish forwards data once the element
 * ends. Unlike AreaChartParser, it recognises no gapDepth child, does not implement
 * StringValParser.StringValListener and has no accept(SizeScale) overload. Its six other child
 * names map to the same handler types.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Parses one areaChart element into an AreaChart. It follows the same pattern as the area chart
 * parser: a handler per child, results forwarded into data, and the listener called on finish.
 */
public final class LineChartParser extends ChartElement implements
		SeriesParser.SeriesListener, BooleanValueElement.BooleanValueListener, ShapeHandler.ShapeListener,
		DataLabelsHandler.DataLabelsListener, ValParser.ValListener, AxisIdElement.Listener {
	/**
	 * Receiver of element when parsing live.
	 */
	public static interface LineChartListener {
		void accept(AreaChart data);
	}

	/**
	 * Null when no listener was supplied; finish tests for that before calling.
	 */
	protected LineChartListener listener;
	public AreaChart data;
	
	@Override
	protected void finish(ParseContext context) throws ParseException2 {
		// The base class finishes first, and only then does the listener get data.
		super.finish(context);
		if(listener!=null){
			listener.accept(data);
		}
	}

	public LineChartParser(final LineChartListener listener, final String name) {
		// data is allocated and named before parsing starts, so callbacks can append to it as soon
		// as the first child completes.
		super(-1003, name);
		if(listener!=null){
			this.listener = listener;
		}
		data=new AreaChart();
		data.setName(name);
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
		// The first exact match wins, and each occurrence creates its own handler. Two ser
		// children therefore yield two SeriesParser instances, and, as each one finishes, two
		// accept(ChartSeries) calls.
		if (localName.compareTo("grouping") == 0) {
			startChild(new ValParser(this, localName), context, name,
					attributes);
		} else if (localName.compareTo("varyColors") == 0) {
			startChild(new BooleanValueElement(this,
					localName), context, name, attributes);
		} else if (localName.compareTo("ser") == 0) {
			startChild(new SeriesParser(this, localName), context, name,
					attributes);
		} else if (localName.compareTo("dLbls") == 0) {
			startChild(new DataLabelsHandler(this, localName), context, name,
					attributes);
		} else if (localName.compareTo("dropLines") == 0) {
			startChild(new ShapeHandler(this, localName), context, name,
					attributes);
		} else if (localName.compareTo("axId") == 0) {
			startChild(new AxisIdElement(this, localName), context, name,
					attributes);
		}
		else{
			// Any other child, gapDepth included, is skipped and contributes nothing to data.
			context.skipElement();
		}
	}

	/**
	 * Each callback appends directly, so children appear in data in the order their handlers
	 * finished.
	 */
	@Override
	public void accept(Index element) {
		data.addChild(element);
	}

	@Override
	public void onModelReady(Gridlines2 element) {
		data.addChild(element);
	}

	@Override
	public void onModelReady(DataLabelList element) {
		data.addChild(element);
	}

	@Override
	public void accept(ChartSeries element) {
		data.addChild(element);
	}

	@Override
	public void onModelReady(BooleanValue element) {
		data.addChild(element);
	}

	@Override
	public void accept(LayoutMode element) {
		data.addChild(element);
	}

}
