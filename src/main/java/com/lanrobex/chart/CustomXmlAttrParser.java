package com.lanrobex.chart;

import org.xml.sax.Attributes;

/**
 * Leaf parser of an attr of customXmlPr: uri, name and val go into a CustomXmlProperty, reported
 * at the start tag.
 */
public final class CustomXmlAttrParser extends BaseParser {

	public interface CustomXmlAttrListener {
		void onCustomXmlProperty(CustomXmlProperty property);
	}

	private CustomXmlAttrListener listener;
	private CustomXmlProperty property;

	public CustomXmlAttrParser(CustomXmlAttrListener listener) {
		super("attr");
		this.listener = listener;
		this.property = new CustomXmlProperty();
		property.setName("attr");
	}

	@Override
	public final void startElement(String uri, Attributes attributes, ParseContext context) throws ParseException2 {
		super.startElement(uri, attributes, context);
		// Names carry the prefix of namespace -1; an absent attribute leaves its field null.
		String prefix = context.getNamespace(-1).prefix;
		property.uri = attributes.getValue(prefix + "uri");
		property.attrName = attributes.getValue(prefix + "name");
		property.val = attributes.getValue(prefix + "val");
		listener.onCustomXmlProperty(property);
	}
}
