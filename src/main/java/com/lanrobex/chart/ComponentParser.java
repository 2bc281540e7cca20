/*
 * Reports a ComplementModifier for a comp element as soon as its start tag is read. No attributes
 * are copied, so the object carries only its name.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;

public final class ComponentParser extends BaseParser {

	public interface ComponentListener {
		void onComponent(ComplementModifier component);
	}

	private ComponentListener listener;
	private ComplementModifier component;

	public ComponentParser(ComponentListener listener) {
		// Unlike most sibling parsers, this one passes an extra leading argument to the base
		// constructor.
		super(-1000, "comp");
		this.listener = listener;
		this.component = new ComplementModifier();
		component.setName("comp");
	}

	@Override
	public final void startElement(String uri, Attributes attributes, ParseContext context) throws ParseException2 {
		super.startElement(uri, attributes, context);
		listener.onComponent(component);
	}
}
