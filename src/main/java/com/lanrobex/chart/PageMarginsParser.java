/*
 * Fills a ChartOptions object from one element. startElement parses three boolean attributes into
 * it, and startChild sends each of six header and footer child names to a NameElement.
 * accept(String, String) stores the text each NameElement reports in a ChartOptions field chosen
 * by that name, and finish then passes the object to the listener.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class PageMarginsParser extends ChartElement implements NameElement.NameListener {
	
	public static interface PageMarginsListener {
		
		public void accept(ChartOptions pageMargins);
		
	};

	protected PageMarginsListener listener;
	
	public ChartOptions pageMargins;
	
	public PageMarginsParser(PageMarginsListener listener, String prefix) {
		super(-1003, prefix);
		if (listener != null)
			this.listener = listener;
		
		pageMargins = new ChartOptions();
		pageMargins.setName(prefix);
	}

	@Override
	protected final void finish(ParseContext context) throws ParseException2 {
		super.finish(context);
		if (listener != null)
			this.listener.accept(pageMargins);
	}

	@Override
	public final void startElement(String uri, Attributes attrs, ParseContext context) throws ParseException2 {
		super.startElement(uri, attrs, context);
		
		String stringValue;
		
		// Boolean.parseBoolean yields true only for "true" in any letter case, so "1" or "yes"
		// store false, and an absent attribute leaves the field at its prior value. Each attribute
		// goes to a fixed field; for example, alignWithMargins goes to autoTitleDeleted.
		stringValue = attrs.getValue("alignWithMargins");
		if (stringValue != null) {
			this.pageMargins.autoTitleDeleted = Boolean.parseBoolean(stringValue);
		}
		stringValue = attrs.getValue("differentOddEven");
		if (stringValue != null) {
			this.pageMargins.plotVisOnly = Boolean.parseBoolean(stringValue);
		}
		stringValue = attrs.getValue("differentFirst");
		if (stringValue != null) {
			this.pageMargins.dispBlanksAs = Boolean.parseBoolean(stringValue);
		}
	}

	@Override
	public final void startChild(ParseContext context, String name, Attributes attrs) throws SAXException {
		String localName = localName(name, context.getNamespace(-1003));

		if (localName.compareTo("oddHeader") == 0) {
			// accept below matches the same six names, so the name a NameElement reports must
			// equal the local name passed here for its text to be stored.
			startChild(new NameElement(this, -1003, localName), context, name, attrs);
		} else if (localName.compareTo("oddFooter") == 0) {
			startChild(new NameElement(this, -1003, localName), context, name, attrs);
		} else if (localName.compareTo("evenHeader") == 0) {
			startChild(new NameElement(this, -1003, localName), context, name, attrs);
		} else if (localName.compareTo("evenFooter") == 0) {
			startChild(new NameElement(this, -1003, localName), context, name, attrs);
		} else if (localName.compareTo("firstHeader") == 0) {
			startChild(new NameElement(this, -1003, localName), context, name, attrs);
		} else if (localName.compareTo("firstFooter") == 0) {
			startChild(new NameElement(this, -1003, localName), context, name, attrs);
		} else {
			context.skipElement();
		}
	}
	
	@Override
	public final void accept(String value, String name) {
		// A name outside the six is ignored; for a repeated child such as two oddHeader elements,
		// the later call overwrites languageTag.
		if ("oddHeader".equals(name)) {
			this.pageMargins.languageTag = value;
		} else if ("oddFooter".equals(name)) {
			this.pageMargins.styleId = value;
		} else if ("evenHeader".equals(name)) {
			this.pageMargins.dateBase = value;
		} else if ("evenFooter".equals(name)) {
			this.pageMargins.editLang = value;
		} else if ("firstHeader".equals(name)) {
			this.pageMargins.formatCode = value;
		} else if ("firstFooter".equals(name)) {
			this.pageMargins.pivotSource = value;
		}
	}
	
}
