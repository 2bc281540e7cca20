/*
 * Builds a ChartSpace from four kinds of child element, headerFooter, pageMargins, pageSetup and
 * legacyDrawingHF, each read by its own handler that reports back through one of the accept
 * methods here. Every callback appends to the same model in the order handlers finish, and finish
 * then passes the model to the listener given at construction.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class ChartSpaceElement extends ChartElement implements
		PageMarginsParser.PageMarginsListener, PageMargins.Listener, PageOrientation.Listener,
				LegacyDrawingElement.Callback { 
	public ChartSpace model;

	public static interface Callback {
		public void accept(ChartSpace model);
	}

	protected Callback listener;
	public ChartSpaceElement(Callback listener, String qname) {
		super(-1003, qname);
		if (listener != null)
			this.listener = listener;
		this.model = new ChartSpace();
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
	public final void accept(ChartOptions model) {
		this.model.addChild(model);
	}
	
	/**
	 * Fed by LegacyDrawingElement for legacyDrawingHF, so the ChartText arriving here carries that
	 * element's id attribute as its text.
	 */
	@Override
	public final void accept(ChartText model) {
		this.model.addChild(model);
	}
	
	@Override
	public final void accept(ChartStyleDefaults model) {
		this.model.addChild(model);
	}
	
	@Override
	public final void accept(ManualLayout model) {
		this.model.addChild(model);
	}

	@Override
	public final void startChild(ParseContext context, String qName, Attributes atts) throws SAXException {
		String childTag = localName(qName, context.getNamespace(-1003));
		// Tags are compared exactly and case-sensitively; any other child of this element is
		// skipped, so it never reaches the model.
		if (childTag.compareTo("headerFooter") == 0)
			startChild(new PageMarginsParser(this, childTag), context, qName, atts);
		else if (childTag.compareTo("pageMargins") == 0)
			startChild(new PageMargins(this, childTag), context, qName, atts);
		else if (childTag.compareTo("pageSetup") == 0)
			startChild(new PageOrientation(this, childTag), context, qName, atts);
		else if (childTag.compareTo("legacyDrawingHF") == 0)
			startChild(new LegacyDrawingElement(this, childTag), context, qName, atts);
		else 
			context.skipElement();
	}
}
