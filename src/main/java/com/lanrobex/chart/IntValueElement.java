package com.lanrobex.chart;

import org.xml.sax.Attributes;

/**
 * Leaf parser for an integer setting. It reads the "val" attribute into a ChartIntSetting and
 * passes the model to the callback when the element ends.
 */
public final class IntValueElement extends ChartLeafElement {

	public IntValueElement(Callback callback, String elementName) {
		super(-1003, elementName);
		if (callback != null) {
			this.callback = callback;
		}
		model = new ChartIntSetting();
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
			// A non-integer or out-of-range value throws NumberFormatException. If the attribute
			// is absent, the model keeps its default value.
			model.value = Integer.parseInt(str);
		}
	}

	/**
	 * An interface that represents the callback interface of type
	 * {@link IntValueElement}.
	 */
	public interface Callback {

		/**
		 * Called when {@link IntValueElement} finished loading.
		 * 
		 * @param model
		 *            the loaded model object.
		 */
		void accept(ChartIntSetting model);
	}

	/**
	 * The model object of type {@link ChartIntSetting}.
	 */
	public ChartIntSetting model;

}
