package com.lanrobex.chart;

import org.xml.sax.Attributes;

/**
 * Leaf parser of a row's trHeight: the RowHeightElement keeps val and hRule as written and is
 * reported when the start tag is read.
 */
public final class TableRowHeightParser extends BaseParser {

	public interface Listener {
		void accept(RowHeightElement element);
	}

	private Listener listener;
	private RowHeightElement element;

	public TableRowHeightParser(Listener listener) {
		super("trHeight");
		this.listener = listener;
		element = new RowHeightElement();
		element.setName("trHeight");
	}

	@Override
	public final void startElement(String uri, Attributes attributes, ParseContext context) throws ParseException2 {
		super.startElement(uri, attributes, context);
		String prefix = context.getNamespace(-1).prefix;
		element.val = attributes.getValue(prefix + "val");
		element.rule = attributes.getValue(prefix + "hRule");
		listener.accept(element);
	}
}
