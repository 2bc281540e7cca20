/*
 * A series parser is constructed with its callback and resolved element name, and hands the
 * finished SeriesData to that callback from finish. Two name pairs share a handler class: idx and
 * order both use AxisIdElement and both arrive at accept(Index), with the handler's name telling
 * them apart. The tx child comes back as a DataSourceRef built by SeriesTextElement from a strRef
 * reference or a literal v value. x and y values use different handlers, CategoryParser and
 * NumDataSource.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Parses one chart series into SeriesData. startChild picks a handler for each child name. Each
 * handler reports its result through one of the listener methods below, and every one of them adds
 * it to the model.
 */
public final class SeriesElement2 extends ChartElement implements
		CategoryParser.CategoryListener,
		BooleanValueElement.BooleanValueListener,
		DataLabelsHandler.DataLabelsListener,
		DataPointHandler.DataPointListener, ErrBarParser.ErrBarListener,
		MarkerElement.MarkerListener, NumDataSource.Listener,
		SeriesTextElement.Callback, TrendlineElement.Listener,
		AxisIdElement.Listener, ShapePropertiesElement.Listener {

	/**
	 * A null callback leaves the field null, and the parsed series is then reachable only through
	 * the public model field.
	 */
	public SeriesElement2(Callback callback, String elementName) {
		super(-1003, elementName);
		if (callback != null) {
			this.callback = callback;
		}
		model = new SeriesData();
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
		// idx and order are both parsed by AxisIdElement. A series with <idx val="0"/> and <order
		// val="1"/> therefore adds two Index children, named "idx" and "order".
		if (name.compareTo("idx") == 0) {
			AxisIdElement element = new AxisIdElement(this, name);
			startChild(element, context, localName, attributes);
		} else if (name.compareTo("order") == 0) {
			AxisIdElement element = new AxisIdElement(this, name);
			startChild(element, context, localName, attributes);
		} else if (name.compareTo("tx") == 0) {
			// SeriesTextElement fills text from a v child and adds a ChartFormula for a strRef
			// child, then returns the result through accept(DataSourceRef).
			SeriesTextElement element = new SeriesTextElement(this, name);
			startChild(element, context, localName, attributes);
		} else if (name.compareTo("marker") == 0) {
			MarkerElement element = new MarkerElement(this, name);
			startChild(element, context, localName, attributes);
		} else if (name.compareTo("dPt") == 0) {
			DataPointHandler element = new DataPointHandler(this, name);
			startChild(element, context, localName, attributes);
		} else if (name.compareTo("dLbls") == 0) {
			DataLabelsHandler element = new DataLabelsHandler(this, name);
			startChild(element, context, localName, attributes);
		} else if (name.compareTo("trendline") == 0) {
			TrendlineElement element = new TrendlineElement(this, name);
			startChild(element, context, localName, attributes);
		} else if (name.compareTo("errBars") == 0) {
			ErrBarParser element = new ErrBarParser(this, name);
			startChild(element, context, localName, attributes);
		} else if (name.compareTo("xVal") == 0) {
			// xVal and yVal use different parsers, so the two value sets come back through
			// different listener methods and types.
			CategoryParser element = new CategoryParser(this, name);
			startChild(element, context, localName, attributes);
		} else if (name.compareTo("yVal") == 0) {
			NumDataSource element = new NumDataSource(this, name);
			startChild(element, context, localName, attributes);
		} else if (name.compareTo("smooth") == 0) {
			// smooth arrives at onModelReady(BooleanValue) and is named "smooth".
			BooleanValueElement element = new BooleanValueElement(this, name);
			startChild(element, context, localName, attributes);
		} else {
			// spPr is tested only after every other name has failed, using a second resolution
			// with the same namespace id.
			name = localName(localName, context.getNamespace(-1003));
			if (name.compareTo("spPr") == 0) {
				ShapePropertiesElement element = new ShapePropertiesElement(this, name);
				startChild(element, context, localName, attributes);
			} else {
				// Unknown children create no handler, so they add nothing to the series.
				context.skip();
			}
		}
	}

	/**
	 * An interface that represents the callback interface of type
	 * {@link SeriesElement2}.
	 */
	public interface Callback {

		/**
		 * Called when {@link SeriesElement2} finished loading.
		 * 
		 * @param model
		 *            the loaded model object.
		 */
		void accept(SeriesData model);
	}

	/**
	 * The model object of type {@link SeriesData}.
	 */
	public SeriesData model;

	@Override
	public final void addChild(ChartLayout child) {
		model.addChild(child);
	}

	/**
	 * varyColors is not routed here; smooth is the only boolean child this parser creates.
	 */
	@Override
	public final void onModelReady(BooleanValue child) {
		model.addChild(child);
	}

	@Override
	public final void accept(DataHolder child) {
		model.addChild(child);
	}

	@Override
	public final void accept(ChartTitle child) {
		model.addChild(child);
	}

	@Override
	public final void accept(ErrorBars child) {
		model.addChild(child);
	}

	@Override
	public final void accept(Trendline child) {
		model.addChild(child);
	}

	@Override
	public final void onModelReady(DataLabelList child) {
		model.addChild(child);
	}

	@Override
	public final void onModelReady(DataPoint3 child) {
		model.addChild(child);
	}

	@Override
	public final void accept(AxisGroup child) {
		model.addChild(child);
	}

	/**
	 * The tx child arrives here. Its DataSourceRef may carry literal text, a ChartFormula child,
	 * or both.
	 */
	@Override
	public final void accept(DataSourceRef child) {
		model.addChild(child);
	}

	/**
	 * Both idx and order land here, so a series usually contributes two Index children in the
	 * order the elements appear.
	 */
	@Override
	public final void accept(Index child) {
		model.addChild(child);
	}

}
