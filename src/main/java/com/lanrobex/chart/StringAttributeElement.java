package com.lanrobex.chart;

import org.xml.sax.Attributes;

/**
 * Leaf parser that copies the "val" attribute as text into the auto field of a ChartAutoSetting.
 */
public final class StringAttributeElement extends ChartLeafElement {

	public StringAttributeElement(Callback callback, String elementName) {
		super(-1003, elementName);
		if (callback != null) {
			this.callback = callback;
		}
		model = new ChartAutoSetting();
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
			// The value is stored unparsed, so any string is accepted here. If the attribute is
			// missing, auto keeps its default.
			model.auto = str;
		}
	}

	/**
	 * An interface that represents the callback interface of type
	 * {@link StringAttributeElement}.
	 */
	public interface Callback {

		/**
		 * Called when {@link StringAttributeElement} finished loading.
		 * 
		 * @param model
		 *            the loaded model object.
		 */
		void accept(ChartAutoSetting model);
	}

	/**
	 * The model object of type {@link ChartAutoSetting}.
	 */
	public ChartAutoSetting model;

}
