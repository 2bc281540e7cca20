/*
 * A leaf handler that copies the element's val attribute into a Separator named after the tag.
 * When the element finishes, it hands the Separator to the listener's onModelReady(Separator).
 * Both DataLabelHandler and DataLabelsHandler use it for dLblPos.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;

public final class DataLabelPosHandler extends ChartLeafElement {
	public static interface DataLabelPosListener {
		void onModelReady(Separator posModel);
	}

	protected DataLabelPosListener listener;

	public DataLabelPosHandler(DataLabelPosListener listener, String tagName) {
		super(-1003, tagName);

		if (listener != null)
			this.listener = listener;

		// create child models and set tag names
		this.posModel = new Separator();
		posModel.setName(tagName);
	}

	public Separator posModel;

	// when finished return the result to the caller
	@Override
	protected final void finish(ParseContext context) throws ParseException2 {
		super.finish(context);

		if (listener != null)
			listener.onModelReady(posModel);
	}

	@Override
	public final void startElement(String localName, Attributes attrs,
			ParseContext context) throws ParseException2 {
		super.startElement(localName, attrs, context);

		String val = attrs.getValue("val");

		// Without a val attribute, the Separator keeps its initial value and is still reported.
		if (val != null)
			posModel.value = val;
	}
}
