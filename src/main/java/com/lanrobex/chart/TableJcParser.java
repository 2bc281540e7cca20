package com.lanrobex.chart;

import org.xml.sax.Attributes;

/**
 * Leaf parser of a table or row's jc: the AlignElement keeps val as written and is reported when
 * the start tag is read.
 */
public final class TableJcParser extends BaseParser {

	public interface Listener {
		void accept(AlignElement element);
	}

	private Listener listener;
	private AlignElement element;

	public TableJcParser(Listener listener) {
		super("jc");
		this.listener = listener;
		element = new AlignElement();
		element.setName("jc");
	}

	@Override
	public final void startElement(String uri, Attributes attributes, ParseContext context) throws ParseException2 {
		super.startElement(uri, attributes, context);
		element.val = attributes.getValue(context.getNamespace(-1).prefix + "val");
		listener.accept(element);
	}
}
