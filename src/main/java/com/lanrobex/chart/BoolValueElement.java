package com.lanrobex.chart;

import org.xml.sax.Attributes;

/**
 * Leaf parser that stores the "val" attribute as text in the shape field of a ChartAreaShape. No
 * boolean parsing takes place.
 */
public final class BoolValueElement extends ChartLeafElement {

	public BoolValueElement(Callback callback, String elementName) {
		super(-1003, elementName);
		if (callback != null) {
			this.callback = callback;
		}
		model = new ChartAreaShape();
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
			// The value is not checked. If the attribute is absent, shape is left unchanged.
			model.shape = str;
		}
	}

	/**
	 * An interface that represents the callback interface of type
	 * {@link BoolValueElement}.
	 */
	public interface Callback {

		/**
		 * Called when {@link BoolValueElement} finished loading.
		 * 
		 * @param model
		 *            the loaded model object.
		 */
		void accept(ChartAreaShape model);
	}

	/**
	 * The model object of type {@link ChartAreaShape}.
	 */
	public ChartAreaShape model;

}
