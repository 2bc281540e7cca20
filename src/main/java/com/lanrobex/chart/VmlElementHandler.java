package com.lanrobex.chart;

import org.xml.sax.Attributes;

/**
 * Base of the handlers of a VML shape's children: every attribute of the element goes into its
 * model by qualified name, and the model is reported at the end tag. The children are skipped
 * unless a subclass reads them.
 */
abstract class VmlElementHandler<T extends VmlElement> extends ChartElement {
	protected final T model;

	VmlElementHandler(int namespaceId, String name, T model) {
		super(namespaceId, name);
		this.model = model;
		model.setName(name);
	}

	@Override
	public void startElement(String qName, Attributes attributes, ParseContext context) throws ParseException2 {
		super.startElement(qName, attributes, context);
		for (int i = 0; i < attributes.getLength(); i++) {
			model.attributes.put(attributes.getQName(i), attributes.getValue(i));
		}
	}

	@Override
	protected void finish(ParseContext context) throws ParseException2 {
		super.finish(context);
		report(model);
	}

	abstract void report(T model);
}
