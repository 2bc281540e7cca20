/*
 * Builds a ChartFormula. The text of an f child, read by NameElement, becomes model.text. A
 * strCache child is parsed by StringCacheElement, and the resulting ChartDataTable is added as a
 * child. The formula goes to the callback when finish runs; in this code that callback is
 * SeriesTextElement.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class StringRefElement extends ChartElement implements
		StringCacheElement.Callback, NameElement.Callback {

	public StringRefElement(Callback callback, String elementName) {
		super(-1003, elementName);
		if (callback != null) {
			this.callback = callback;
		}
		model = new ChartFormula();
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
		// f and strCache are handled independently. Either may be absent, leaving text unset or
		// the formula without a cached table.
		if (name.compareTo("f") == 0) {
			NameElement element = new NameElement(this, -1003, name);
			startChild(element, context, localName, attributes);
		} else if (name.compareTo("strCache") == 0) {
			StringCacheElement element = new StringCacheElement(this, name);
			startChild(element, context, localName, attributes);
		} else {
			// Other children create no handler and add nothing to the formula.
			context.skip();
		}
	}

	/**
	 * An interface that represents the callback interface of type
	 * {@link StringRefElement}.
	 */
	public interface Callback {

		/**
		 * Called when {@link StringRefElement} finished loading.
		 * 
		 * @param model
		 *            the loaded model object.
		 */
		void accept(ChartFormula model);
	}

	/**
	 * The model object of type {@link ChartFormula}.
	 */
	public ChartFormula model;

	/**
	 * A second f child replaces the first formula text. The namespace argument is not used.
	 */
	@Override
	public final void accept(String formula, String namespace) {
		model.text = formula;
	}

	/**
	 * Each strCache element adds its own ChartDataTable, so the formula keeps every cached table
	 * it was given.
	 */
	@Override
	public final void accept(ChartDataTable child) {
		model.addChild(child);
	}

}
