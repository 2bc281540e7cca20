/*
 * Reads the prefixed val attribute of a textboxTightWrap element into a SkippedParaPropElement and
 * hands it to the listener during startElement, at the start tag.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;

public final class TextboxTightWrapParser extends ChartLeafElement {

	public interface TextboxTightWrapListener {
		void accept(SkippedParaPropElement element);
	}

	private TextboxTightWrapListener listener;
	private SkippedParaPropElement element;

	public TextboxTightWrapParser(TextboxTightWrapListener listener) {
		super("textboxTightWrap");
		this.listener = listener;
		this.element = new SkippedParaPropElement();
		element.setName("textboxTightWrap");
	}

	@Override
	public final void startElement(String tagName, Attributes attributes,
			ParseContext context) throws ParseException2 {
		super.startElement(tagName, attributes, context);
		// The key is the name from context.getNamespace(-1) plus "val". For example, "w:" gives "w:val".
		String parentName = context.getNamespace(-1).prefix;
		String val = attributes.getValue(parentName+"val");
		if (val != null) {
			element.value = val;
		}
		// The element is delivered even when val is missing, and in that case value stays unset.
		this.listener.accept(element);
	}

}
