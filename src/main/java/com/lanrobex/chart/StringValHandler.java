/*
 * A leaf handler that copies the element's val attribute into a TextValue3 named after the tag.
 * When the element finishes, it passes that model to the listener's onModelReady.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;

public final class StringValHandler extends ChartLeafElement {
	public static interface StringValListener {
		void onModelReady(TextValue3 textModel);
	}

	protected StringValListener listener;

	public StringValHandler(StringValListener listener, String tagName) {
		super(-1003, tagName);

		if (listener != null)
			this.listener = listener;

		// create child models and set tag names
		this.valueModel = new TextValue3();
		valueModel.setName(tagName);
	}

	public TextValue3 valueModel;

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

		// If val is absent, the value stays as TextValue3 initialised it, and the listener still
		// receives the model.
		if (val != null)
			valueModel.value = val;
	}
}
