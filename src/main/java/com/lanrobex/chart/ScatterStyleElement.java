package com.lanrobex.chart;

import org.xml.sax.Attributes;

/**
 * Leaf parser that stores the "val" attribute of a scatter style element as the marker type of a
 * ChartMarkerType.
 */
public final class ScatterStyleElement extends ChartLeafElement {

	public ScatterStyleElement(Callback callback, String elementName) {
		super(-1003, elementName);
		if (callback != null) {
			this.callback = callback;
		}
		model = new ChartMarkerType();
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
			// The value is kept as the raw string, with no check. If the attribute is absent, the
			// model keeps its default.
			model.markerType = str;
		}
	}

	/**
	 * An interface that represents the callback interface of type
	 * {@link ScatterStyleElement}.
	 */
	public interface Callback {

		/**
		 * Called when {@link ScatterStyleElement} finished loading.
		 * 
		 * @param model
		 *            the loaded model object.
		 */
		void accept(ChartMarkerType model);
	}

	/**
	 * The model object of type {@link ChartMarkerType}.
	 */
	public ChartMarkerType model;

}
