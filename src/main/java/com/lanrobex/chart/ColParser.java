/*
 * Reads the w and space attributes of a col start tag into a Col and reports it to the listener as
 * soon as the tag is read.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;

public final class ColParser extends BaseParser {

	public interface ColListener {
		void onCol(Col col);
	}

	private ColListener listener;
	private Col col;

	public ColParser(ColListener listener) {
		super("col");
		this.listener = listener;
		col = new Col();
		col.setName("col");
	}

	@Override
	public final void startElement(String uri, Attributes attributes, ParseContext context) throws ParseException2 {
		super.startElement(uri, attributes, context);
		String prefix = context.getNamespace(-1).prefix;
		String temp = attributes.getValue(prefix + "w");
		if (temp != null) {
			// The w attribute is stored in the field named width. Both values stay unparsed
			// strings.
			col.width = temp;
		}
		temp = attributes.getValue(prefix + "space");
		if (temp != null) {
			col.space = temp;
		}
		listener.onCol(col);
	}
}
