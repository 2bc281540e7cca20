package com.lanrobex.chart;

import org.xml.sax.Attributes;

/**
 * Leaf parser of an on/off element such as cantSplit or tblHeader: the BoolElement, named after
 * the element, keeps val as written and is reported when the start tag is read.
 */
public final class BoolAttrParser extends BaseParser {

	public interface Listener {
		void accept(BoolElement element);
	}

	private Listener listener;
	private BoolElement element;

	public BoolAttrParser(Listener listener, String name) {
		super(name);
		this.listener = listener;
		element = new BoolElement();
		element.setName(name);
	}

	@Override
	public final void startElement(String uri, Attributes attributes, ParseContext context) throws ParseException2 {
		super.startElement(uri, attributes, context);
		element.val = attributes.getValue(context.getNamespace(-1).prefix + "val");
		listener.accept(element);
	}
}
