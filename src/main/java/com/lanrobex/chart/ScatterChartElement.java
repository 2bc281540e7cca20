/*
 * Builds a ChartGroup2 from a chart-group element whose children are scatterStyle, varyColors,
 * ser, dLbls and axId. Each child's handler reports back through a listener method that adds the
 * result to the group. ScatterStyleElement supplies a ChartMarkerType, BooleanValueElement a
 * BooleanValue, and SeriesElement2 a SeriesData per series. The group goes to the callback when
 * finish runs.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class ScatterChartElement extends ChartElement implements
		BooleanValueElement.BooleanValueListener,
		DataLabelsHandler.DataLabelsListener, SeriesElement2.Callback,
		ScatterStyleElement.Callback, AxisIdElement.Listener {

	public ScatterChartElement(Callback callback, String elementName) {
		super(-1003, elementName);
		if (callback != null) {
			this.callback = callback;
		}
		model = new ChartGroup2();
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
		if (name.compareTo("scatterStyle") == 0) {
			// ScatterStyleElement copies the val attribute into ChartMarkerType.markerType as a
			// raw string without checking it. An element without val leaves markerType at the
			// value ChartMarkerType starts with.
			ScatterStyleElement element = new ScatterStyleElement(this, name);
			startChild(element, context, localName, attributes);
		} else if (name.compareTo("varyColors") == 0) {
			// varyColors reaches onModelReady(BooleanValue) and is named "varyColors", which is
			// how it can be told apart from other boolean children.
			BooleanValueElement element = new BooleanValueElement(this, name);
			startChild(element, context, localName, attributes);
		} else if (name.compareTo("ser") == 0) {
			// Series here are parsed by SeriesElement2, not SeriesElement, so each one arrives as
			// SeriesData through accept(SeriesData).
			SeriesElement2 element = new SeriesElement2(this, name);
			startChild(element, context, localName, attributes);
		} else if (name.compareTo("dLbls") == 0) {
			DataLabelsHandler element = new DataLabelsHandler(this, name);
			startChild(element, context, localName, attributes);
		} else if (name.compareTo("axId") == 0) {
			AxisIdElement element = new AxisIdElement(this, name);
			startChild(element, context, localName, attributes);
		} else {
			// Children not listed above are skipped and add nothing to the group.
			context.skip();
		}
	}

	/**
	 * An interface that represents the callback interface of type
	 * {@link ScatterChartElement}.
	 */
	public interface Callback {

		/**
		 * Called when {@link ScatterChartElement} finished loading.
		 * 
		 * @param model
		 *            the loaded model object.
		 */
		void accept(ChartGroup2 model);
	}

	/**
	 * The model object of type {@link ChartGroup2}.
	 */
	public ChartGroup2 model;

	@Override
	public final void accept(Index child) {
		model.addChild(child);
	}

	@Override
	public final void onModelReady(DataLabelList child) {
		model.addChild(child);
	}

	@Override
	public final void accept(SeriesData child) {
		model.addChild(child);
	}

	@Override
	public final void onModelReady(BooleanValue child) {
		model.addChild(child);
	}

	@Override
	public final void accept(ChartMarkerType child) {
		model.addChild(child);
	}

}
