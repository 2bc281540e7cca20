/*
 * Builds a ChartLineGroup from a chart-group element. startChild routes ser, dLbls, dropLines,
 * hiLowLines, upDownBars and axId children to handlers. Each handler reports through one of the
 * listener methods at the bottom, and each of those methods adds the result to the group. Any
 * other child is skipped. When the element ends, finish hands the group to the callback, if one
 * was supplied.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class LineChartElement2 extends ChartElement implements
		ShapeHandler.ShapeListener, DataLabelsHandler.DataLabelsListener,
		SeriesElement.SeriesListener, AxisIdElement.Listener,
		BarChartHandler.ChartListener {

	public LineChartElement2(Callback callback, String elementName) {
		super(-1003, elementName);
		if (callback != null) {
			this.callback = callback;
		}
		model = new ChartLineGroup();
		model.setName(elementName);
	}

	protected Callback callback;

	@Override
	protected final void finish(ParseContext context) throws ParseException2 {
		super.finish(context);
		if (callback != null) {
			callback.accept(model);
		}
	}

	@Override
	public final void startElement(String namespace, Attributes attributes,
			ParseContext context) throws ParseException2 {
		super.startElement(namespace, attributes, context);
	}

	@Override
	public final void startChild(ParseContext context, String localName,
			Attributes attributes) throws SAXException {
		String name = localName(localName, context.getNamespace(-1003));
		// Names are resolved against namespace id -1003 and compared exactly, including case.
		if (name.compareTo("ser") == 0) {
			SeriesElement element = new SeriesElement(this, name);
			startChild(element, context, localName, attributes);
		} else if (name.compareTo("dLbls") == 0) {
			DataLabelsHandler element = new DataLabelsHandler(this, name);
			startChild(element, context, localName, attributes);
		} else if (name.compareTo("dropLines") == 0) {
			// dropLines and hiLowLines share ShapeHandler and both arrive at
			// onModelReady(Gridlines2). Only the element name given to the handler tells them
			// apart.
			ShapeHandler element = new ShapeHandler(this, name);
			startChild(element, context, localName, attributes);
		} else if (name.compareTo("hiLowLines") == 0) {
			ShapeHandler element = new ShapeHandler(this, name);
			startChild(element, context, localName, attributes);
		} else if (name.compareTo("upDownBars") == 0) {
			BarChartHandler element = new BarChartHandler(this, name);
			startChild(element, context, localName, attributes);
		} else if (name.compareTo("axId") == 0) {
			// Each axId element yields its own Index through accept(Index), so a group with two
			// axId entries adds two Index children.
			AxisIdElement element = new AxisIdElement(this, name);
			startChild(element, context, localName, attributes);
		} else {
			// Unrecognised children create no handler and contribute nothing to the group.
			context.skip();
		}
	}

	/**
	 * An interface that represents the callback interface of type
	 * {@link LineChartElement2}.
	 */
	public interface Callback {

		/**
		 * Called when {@link LineChartElement2} finished loading.
		 * 
		 * @param model
		 *            the loaded model object.
		 */
		void accept(ChartLineGroup model);
	}

	/**
	 * The model object of type {@link ChartLineGroup}.
	 */
	public ChartLineGroup model;

	/**
	 * A ser handler reports when its own element finishes, so series reach addChild in the order
	 * they appear in the input.
	 */
	@Override
	public final void accept(ChartSeries child) {
		model.addChild(child);
	}

	@Override
	public final void accept(Index child) {
		model.addChild(child);
	}

	@Override
	public final void accept(UpDownBars child) {
		model.addChild(child);
	}

	@Override
	public final void onModelReady(Gridlines2 child) {
		model.addChild(child);
	}

	@Override
	public final void onModelReady(DataLabelList child) {
		model.addChild(child);
	}

}
