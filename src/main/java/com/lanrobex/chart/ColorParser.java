/*
 * Copies the val, themeColor, themeTint and themeShade attributes of a color start tag into one
 * Color2 and passes it to the listener from startElement, before any end tag.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;

public final class ColorParser extends BaseParser {

	public interface ColorListener {
		void onColor(Color2 color);
	}

	private ColorListener listener;
	private Color2 color;

	public ColorParser(ColorListener listener) {
		super("color");
		this.listener = listener;
		this.color = new Color2();
		color.setName("color");
	}

	@Override
	public final void startElement(String uri, Attributes attributes, ParseContext context) throws ParseException2 {
		super.startElement(uri, attributes, context);
		// Every lookup key is this prefix followed directly by the attribute name, and an
		// attribute that is missing leaves its field untouched.
		String prefix = context.getNamespace(-1).prefix;
		String temp = attributes.getValue(prefix + "val");
		if (temp != null) {
			color.val = temp;
		}
		temp = attributes.getValue(prefix + "themeColor");
		if (temp != null) {
			color.themeColor = temp;
		}
		temp = attributes.getValue(prefix + "themeTint");
		if (temp != null) {
			color.themeTint = temp;
		}
		temp = attributes.getValue(prefix + "themeShade");
		if (temp != null) {
			color.themeShade = temp;
		}
		listener.onColor(color);
	}
}
