package com.lanrobex.chart;

import org.xml.sax.Attributes;

/**
 * Base of the parsers of a pict's VML shapes (namespace -5): every attribute of the element goes
 * into the shape's data by its qualified name, and the data is reported at the end tag. The
 * children are skipped unless a subclass reads them.
 */
abstract class ShapeDataParser<T extends ShapeData> extends ChartElement {
	protected final T data;

	ShapeDataParser(String name, T data, boolean direct) {
		super(-5, name);
		this.data = data;
		data.setName(name);
		data.direct = direct;
	}

	@Override
	public void startElement(String qName, Attributes attributes, ParseContext context) throws ParseException2 {
		super.startElement(qName, attributes, context);
		for (int i = 0; i < attributes.getLength(); i++) {
			data.attributes.put(attributes.getQName(i), attributes.getValue(i));
		}
	}

	@Override
	protected void finish(ParseContext context) throws ParseException2 {
		super.finish(context);
		report(data);
	}

	abstract void report(T data);
}
