/*
 * Reads the prefixed val attribute of a w element into a CharSpacingElement and hands it to the
 * listener during startElement, so delivery does not wait for the end tag.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;

public final class ValueParser extends ChartLeafElement {

	public interface ValueListener {
		void accept(CharSpacingElement spacing);
	}

	private ValueListener listener;
	private CharSpacingElement element;

	public ValueParser(ValueListener listener) {
		// The element name is fixed as w both here and in setName, and is not taken from the
		// caller.
		super("w");
		this.listener = listener;
		this.element = new CharSpacingElement();
		element.setName("w");
	}

	@Override
	public final void startElement(String tagName, Attributes attributes,
			ParseContext context) throws ParseException2 {
		super.startElement(tagName, attributes, context);
		// The key is the name from context.getNamespace(-1) followed by "val". For example, "w:" gives
		// "w:val".
		String parentName = context.getNamespace(-1).prefix;
		String val = attributes.getValue(parentName+"val");
		if (val != null) {
			element.value = val;
		}
		// Called even when val is absent, in which case the element's value stays unset.
		this.listener.accept(element);
	}

}
