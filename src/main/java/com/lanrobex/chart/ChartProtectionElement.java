/*
 * Builds a ChartProtection whose children are flag values read from the chartObject, data,
 * formatting, selection and userInterface elements, each through its own BooleanValueElement, then
 * passes the model to the listener on finish.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class ChartProtectionElement extends ChartElement implements
		BooleanValueElement.BooleanValueListener { 
	public ChartProtection model;

	public static interface Callback {
		public void accept(ChartProtection model);
	}

	protected Callback listener;
	public ChartProtectionElement(Callback listener, String qname) {
		super(-1003, qname);
		if (listener != null)
			this.listener = listener;
		this.model = new ChartProtection();
		this.model.setName(qname);
	}

	@Override
	protected final void finish(ParseContext context) throws ParseException2 {
		super.finish(context);
		if (listener != null) listener.accept(this.model);

	}

	@Override
	public final void startElement(String qName, Attributes attributes, ParseContext context) throws ParseException2 {
		super.startElement(qName, attributes, context);
	}
	
	/**
	 * All five flag tags report through here, so this method cannot tell which tag a value came
	 * from; only the qname given to each handler differs, and a repeated tag adds another entry.
	 */
	@Override
	public final void onModelReady(BooleanValue model) {
		this.model.addChild(model);
	}

	@Override
	public final void startChild(ParseContext context, String qName, Attributes atts) throws SAXException {
		String childTag = localName(qName, context.getNamespace(-1003));
		// Matching is exact, and there is no spPr fallback here, so every other child, spPr
		// included, is skipped.
		if (childTag.compareTo("chartObject") == 0)
			startChild(new BooleanValueElement(this, childTag), context, qName, atts);
		else if (childTag.compareTo("data") == 0)
			startChild(new BooleanValueElement(this, childTag), context, qName, atts);
		else if (childTag.compareTo("formatting") == 0)
			startChild(new BooleanValueElement(this, childTag), context, qName, atts);
		else if (childTag.compareTo("selection") == 0)
			startChild(new BooleanValueElement(this, childTag), context, qName, atts);
		else if (childTag.compareTo("userInterface") == 0)
			startChild(new BooleanValueElement(this, childTag), context, qName, atts);
		else 
			context.skipElement();
	}
}
