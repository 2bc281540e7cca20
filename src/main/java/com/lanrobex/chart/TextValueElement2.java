package com.lanrobex.chart;

import org.xml.sax.Attributes;

/**
 * Leaf parser that stores the "val" attribute of its element as the shape of a ChartBoxShape.
 */
public final class TextValueElement2 extends ChartLeafElement {

	public TextValueElement2(Callback callback, String elementName) {
		super(-1003, elementName);
		if (callback != null) {
			this.callback = callback;
		}
		model = new ChartBoxShape();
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
			// The value is kept as the raw string. Without the attribute, shape stays at its
			// default.
			model.shape = str;
		}
	}

	/**
	 * An interface that represents the callback interface of type
	 * {@link TextValueElement2}.
	 */
	public interface Callback {

		/**
		 * Called when {@link TextValueElement2} finished loading.
		 * 
		 * @param model
		 *            the loaded model object.
		 */
		void accept(ChartBoxShape model);
	}

	/**
	 * The model object of type {@link ChartBoxShape}.
	 */
	public ChartBoxShape model;

}
