package com.lanrobex.chart;

import org.xml.sax.Attributes;

/**
 * Leaf parser of a table measure such as wBefore or tblCellSpacing: the WidthElement, named after
 * the element, keeps w and type as written and is reported when the start tag is read.
 */
public final class TableWidthParser extends BaseParser {

	public interface Listener {
		void accept(WidthElement element);
	}

	private Listener listener;
	private WidthElement element;

	public TableWidthParser(Listener listener, String name) {
		super(name);
		this.listener = listener;
		element = new WidthElement();
		element.setName(name);
	}

	@Override
	public final void startElement(String uri, Attributes attributes, ParseContext context) throws ParseException2 {
		super.startElement(uri, attributes, context);
		String prefix = context.getNamespace(-1).prefix;
		element.width = attributes.getValue(prefix + "w");
		element.type = attributes.getValue(prefix + "type");
		listener.accept(element);
	}
}
