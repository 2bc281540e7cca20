/*
 * Builds a ChartDataTable from a cached-string element. The ptCount child is parsed by
 * AxisIdElement and arrives as an Index. Each pt child is parsed by StringPointElement and arrives
 * as a ChartDataPoint2. Both kinds are added to the table, which goes to the callback when finish
 * runs; StringRefElement is one such callback.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class StringCacheElement extends ChartElement implements
		StringPointElement.Callback, AxisIdElement.Listener {

	public StringCacheElement(Callback callback, String elementName) {
		super(-1003, elementName);
		if (callback != null) {
			this.callback = callback;
		}
		model = new ChartDataTable();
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
		// ptCount reuses AxisIdElement, so the count is stored as an Index named "ptCount".
		// Nothing here compares it with the number of pt children actually read.
		if (name.compareTo("ptCount") == 0) {
			AxisIdElement element = new AxisIdElement(this, name);
			startChild(element, context, localName, attributes);
		} else if (name.compareTo("pt") == 0) {
			StringPointElement element = new StringPointElement(this, name);
			startChild(element, context, localName, attributes);
		} else {
			// Other children are skipped and are not added to the table.
			context.skip();
		}
	}

	/**
	 * An interface that represents the callback interface of type
	 * {@link StringCacheElement}.
	 */
	public interface Callback {

		/**
		 * Called when {@link StringCacheElement} finished loading.
		 * 
		 * @param model
		 *            the loaded model object.
		 */
		void accept(ChartDataTable model);
	}

	/**
	 * The model object of type {@link ChartDataTable}.
	 */
	public ChartDataTable model;

	/**
	 * Called once for each pt element, in the order those elements finish.
	 */
	@Override
	public final void accept(ChartDataPoint2 child) {
		model.addChild(child);
	}

	@Override
	public final void accept(Index child) {
		model.addChild(child);
	}

}
