package com.lanrobex.chart;

import org.xml.sax.Attributes;

/**
 * Leaf parser that copies the "val" attribute into the percent field of a ChartHoleSize. The model
 * goes to the callback when the element ends.
 */
public final class StringValueElement2 extends ChartLeafElement {

	public StringValueElement2(Callback callback, String elementName) {
		super(-1003, elementName);
		if (callback != null) {
			this.callback = callback;
		}
		model = new ChartHoleSize();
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
			// The value is stored as text and is not parsed as a number. If the attribute is
			// absent, percent is left unchanged.
			model.percent = str;
		}
	}

	/**
	 * An interface that represents the callback interface of type
	 * {@link StringValueElement2}.
	 */
	public interface Callback {

		/**
		 * Called when {@link StringValueElement2} finished loading.
		 * 
		 * @param model
		 *            the loaded model object.
		 */
		void accept(ChartHoleSize model);
	}

	/**
	 * The model object of type {@link ChartHoleSize}.
	 */
	public ChartHoleSize model;

}
