/*
 * Parses a pivot source element into a Legend model named after its tag: the name child fills the
 * model's title and each fmtId child adds an Index, while other children are skipped. The model
 * goes to the listener at the end tag, once the base finish has run.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class PivotSourceElement extends ChartElement implements
		AxisIdElement.Listener, NameElement.Callback {
	public Legend model;

	public static interface Callback {
		public void accept(Legend model);
	}

	protected Callback listener;
	public PivotSourceElement(Callback listener, String qname) {
		super(-1003, qname);
		// A null listener is allowed; the model is then built but handed to no one.
		if (listener != null)
			this.listener = listener;
		this.model = new Legend();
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
	
	@Override
	public final void accept(String model, String model2) {
		// Only the first string NameElement reports becomes the title; the second is dropped, and
		// a later name replaces an earlier one.
		this.model.title = model;
	}
	
	@Override
	public final void accept(Index model) {
		this.model.addChild(model);
	}

	@Override
	public final void startChild(ParseContext context, String qName, Attributes atts) throws SAXException {
		String childTag = localName(qName, context.getNamespace(-1003));
		// name is read through NameElement and fmtId through AxisIdElement, which reports an
		// Index. All other children are skipped.
		if (childTag.compareTo("name") == 0)
			startChild(new NameElement(this, -1003, childTag), context, qName, atts);
		else if (childTag.compareTo("fmtId") == 0)
			startChild(new AxisIdElement(this, childTag), context, qName, atts);
		else 
			context.skipElement();
	}
}
