package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Collects every secondPiePt child into one ValueList, one Index per occurrence, duplicates
 * included.
 */
public final class SecondPiePtHandler extends ChartElement implements
		AxisIdElement.Listener {

	public static interface SecondPiePtListener {
		void onModelReady(ValueList idModel);
	}

	protected SecondPiePtListener listener;

	/**
	 * A null listener is allowed; the list is still filled.
	 */
	public SecondPiePtHandler(SecondPiePtListener listener, String tagName) {
			super(-1003, tagName);

		if (listener != null)
			this.listener = listener;

		// create child models and set tag names
		this.valueList = new ValueList();
		valueList.setName(tagName);

	}

	public ValueList valueList;

	// when finished return the result to the caller
	@Override
	protected final void finish(ParseContext context) throws ParseException2 {
		super.finish(context);

		if (listener != null)
			listener.onModelReady(valueList);
	}

	@Override
	public final void startElement(String localName, Attributes attrs,
			ParseContext context) throws ParseException2 {
		super.startElement(localName, attrs, context);
	}

	@Override
	public final void startChild(ParseContext context, String qName,
			Attributes attrs) throws SAXException {
		// local name within the chart namespace
		String tag = localName(qName, context.getNamespace(-1003));

		// secondPiePt is parsed with AxisIdElement. All other tags are skipped.
		if (tag.compareTo("secondPiePt") == 0)
			startChild(new AxisIdElement(this, tag), context, qName,
					attrs);
		else
			context.skipElement(); // keep parsing
	}

	/**
	 * Appended in document order.
	 */
	@Override
	public final void accept(Index id) {
		valueList.addChild(id);
	}

}
