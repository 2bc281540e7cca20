/*
 * Builds one ChartDataPoint2. startElement reads the idx attribute, and the text of a v child,
 * delivered through accept(String, String), becomes value. The point goes to the callback when
 * finish runs.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class StringPointElement extends ChartElement implements
		NameElement.Callback {

	public StringPointElement(Callback callback, String elementName) {
		super(-1003, elementName);
		if (callback != null) {
			this.callback = callback;
		}
		model = new ChartDataPoint2();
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
		// idx is parsed with Long.parseLong, so idx="3" sets index to 3. A missing idx leaves
		// index at ChartDataPoint2's initial value, and a non-numeric idx throws
		// NumberFormatException.
		str = attributes.getValue("idx");
		if (str != null) {
			model.index = Long.parseLong(str);
		}
	}

	@Override
	public final void startChild(ParseContext context, String localName,
			Attributes attributes) throws SAXException {
		String name = localName(localName, context.getNamespace(-1003));
		// v is the only child read. Anything else is skipped and leaves value unchanged.
		if (name.compareTo("v") == 0) {
			NameElement element = new NameElement(this, -1003, name);
			startChild(element, context, localName, attributes);
		} else {
			context.skip();
		}
	}

	/**
	 * An interface that represents the callback interface of type
	 * {@link StringPointElement}.
	 */
	public interface Callback {

		/**
		 * Called when {@link StringPointElement} finished loading.
		 * 
		 * @param model
		 *            the loaded model object.
		 */
		void accept(ChartDataPoint2 model);
	}

	/**
	 * The model object of type {@link ChartDataPoint2}.
	 */
	public ChartDataPoint2 model;

	/**
	 * A later v child overwrites an earlier one. The namespace argument is not used.
	 */
	@Override
	public final void accept(String name, String namespace) {
		model.value = name;
	}

}
