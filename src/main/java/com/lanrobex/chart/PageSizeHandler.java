package com.lanrobex.chart;

import org.xml.sax.Attributes;

/**
 * Reads a section's page size (w:pgSz): width and height in twips and the orientation, 1 for
 * landscape and 0 for portrait. An attribute not written is not reported.
 */
public final class PageSizeHandler extends BaseParser {

	public interface PageSizeCallback {
		void setPageWidth(int value);

		void setPageHeight(int value);

		void setOrientation(int value);
	}

	private final PageSizeCallback callback;

	public PageSizeHandler(PageSizeCallback callback) {
		super("pgSz");
		this.callback = callback;
	}

	@Override
	public final void startElement(String qName, Attributes attributes, ParseContext context) throws ParseException2 {
		super.startElement(qName, attributes, context);
		String prefix = context.getNamespace(-1).prefix;
		String value = attributes.getValue(prefix + "w");
		if (value != null) {
			callback.setPageWidth(Integer.parseInt(value));
		}
		value = attributes.getValue(prefix + "h");
		if (value != null) {
			callback.setPageHeight(Integer.parseInt(value));
		}
		value = attributes.getValue(prefix + "orient");
		if (value != null) {
			callback.setOrientation("landscape".equals(value) ? 1 : 0);
		}
	}
}
