package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Collects placeholder and attr children into one CustomXmlProps and reports it only from finish,
 * so the listener sees every child, in document order.
 */
public final class CustomXmlPropParser extends ContainerParser implements CustomXmlAttrParser.CustomXmlAttrListener, PlaceholderParser.Listener {

	public interface CustomXmlPropListener {
		void onCustomXmlPr(CustomXmlProps customXmlPr);
	}

	private CustomXmlPropListener listener;
	private CustomXmlProps customXmlPr;

	public CustomXmlPropParser(CustomXmlPropListener listener) {
		super("customXmlPr");
		this.listener = listener;
		customXmlPr = new CustomXmlProps();
		customXmlPr.setName("customXmlPr");
	}

	@Override
	protected final void finish(ParseContext context) throws ParseException2 {
		super.finish(context);
		listener.onCustomXmlPr(customXmlPr);
	}

	@Override
	public final void startElement(String uri, Attributes attributes, ParseContext context) throws ParseException2 {
		super.startElement(uri, attributes, context);
	}

	@Override
	public final void startChild(ParseContext context, String uri, Attributes attributes) throws SAXException {
		String localName = localName(uri, context);
		// Only placeholder and attr children are parsed. Anything else is skipped and never
		// reaches customXmlPr.
		if ("placeholder".equals(localName)) {
			startChild(new PlaceholderParser(this), context, uri, attributes);
		} else if ("attr".equals(localName)) {
			startChild(new CustomXmlAttrParser(this), context, localName, attributes);
		} else {
			context.skip();
		}
	}

	@Override
	public final void onPlaceholder(PlaceholderData placeholder) {
		customXmlPr.addChild(placeholder);
	}

	@Override
	public final void onCustomXmlProperty(CustomXmlProperty property) {
		customXmlPr.addChild(property);
	}
}
