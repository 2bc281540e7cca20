package com.lanrobex.chart;

import org.xml.sax.Attributes;

/**
 * Reads a section's page numbering (w:pgNumType): the number its first page starts at, when
 * written.
 */
public final class PageNumTypeHandler extends BaseParser {

	public interface PageNumTypeCallback {
		void setPageNumberStart(int start);
	}

	private final PageNumTypeCallback callback;

	public PageNumTypeHandler(PageNumTypeCallback callback) {
		super("pgNumType");
		this.callback = callback;
	}

	@Override
	public final void startElement(String qName, Attributes attributes, ParseContext context) throws ParseException2 {
		super.startElement(qName, attributes, context);
		String start = attributes.getValue(context.getNamespace(-1).prefix + "start");
		if (start != null) {
			callback.setPageNumberStart(Integer.parseInt(start));
		}
	}
}
