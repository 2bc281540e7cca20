/*
 * Handles one leaf element. The val attribute of its start tag becomes the value of a NameValue
 * named after the tag. When the element finishes, that model is passed to the listener's
 * onModelReady.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;

public final class BoolValHandler extends ChartLeafElement {
	public static interface BoolValListener {
		void onModelReady(NameValue boolModel);
	}

	protected BoolValListener listener;

	public BoolValHandler(BoolValListener listener, String tagName) {
		super(-1003, tagName);

		if (listener != null)
			this.listener = listener;

		// create child models and set tag names
		this.valueModel = new NameValue();
		valueModel.setName(tagName);
	}

	public NameValue valueModel;

	// when finished return the result to the caller
	@Override
	protected final void finish(ParseContext context) throws ParseException2 {
		super.finish(context);

		if (listener != null)
			listener.onModelReady(valueModel);
	}

	@Override
	public final void startElement(String localName, Attributes attrs,
			ParseContext context) throws ParseException2 {
		super.startElement(localName, attrs, context);

		String val = attrs.getValue("val");

		// A missing val attribute leaves valueModel.value as NameValue initialised it, and finish
		// still reports the model.
		if (val != null)
			valueModel.value = val;
	}
}
