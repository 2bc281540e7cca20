package com.lanrobex.chart;

import org.xml.sax.Attributes;

/**
 * Leaf parser of a number element such as gridBefore or divId: the NamedValueElement, named after
 * the element, keeps val as written and is reported when the start tag is read.
 */
public final class IntParser extends BaseParser {

	public interface Listener {
		void accept(NamedValueElement element);
	}

	private Listener listener;
	private NamedValueElement element;

	public IntParser(Listener listener, String name) {
		super(name);
		this.listener = listener;
		element = new NamedValueElement();
		element.setName(name);
	}

	@Override
	public final void startElement(String uri, Attributes attributes, ParseContext context) throws ParseException2 {
		super.startElement(uri, attributes, context);
		element.val = attributes.getValue(context.getNamespace(-1).prefix + "val");
		listener.accept(element);
	}
}
