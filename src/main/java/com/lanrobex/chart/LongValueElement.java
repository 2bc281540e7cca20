package com.lanrobex.chart;

import org.xml.sax.Attributes;

/**
 * Leaf parser for a skip interval. It reads "val" as a long into a ChartSkipInterval and passes
 * the model to the callback when the element ends.
 */
public final class LongValueElement extends ChartLeafElement {

	public LongValueElement(Callback callback, String elementName) {
		super(-1003, elementName);
		if (callback != null) {
			this.callback = callback;
		}
		model = new ChartSkipInterval();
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
		String str;
		str = attributes.getValue("val");
		if (str != null) {
			// Long.parseLong throws NumberFormatException on empty text, decimals, surrounding
			// spaces or values outside the long range. If the attribute is absent, the interval is
			// left unchanged.
			model.interval = Long.parseLong(str);
		}
	}

	/**
	 * An interface that represents the callback interface of type
	 * {@link LongValueElement}.
	 */
	public interface Callback {

		/**
		 * Called when {@link LongValueElement} finished loading.
		 * 
		 * @param model
		 *            the loaded model object.
		 */
		void accept(ChartSkipInterval model);
	}

	/**
	 * The model object of type {@link ChartSkipInterval}.
	 */
	public ChartSkipInterval model;

}
