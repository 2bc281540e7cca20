package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Reads a theme's format scheme (a:fmtScheme) into a colour scheme's builder: the kind of each
 * fill style of fillStyleLst (noFill, solidFill, gradFill...), a gradient's stops and direction
 * through GradFillParser, and the width of each a:ln of lnStyleLst (0 without w), in order. What
 * the other styles hold beyond that, and the effect and background styles, are skipped.
 */
public final class FormatSchemeParser extends ChartElement implements GradFillParser.Listener {
	private final ColorScheme.ColorSchemeBuilder scheme;

	public FormatSchemeParser(ColorScheme.ColorSchemeBuilder scheme, String name) {
		super(-1000, name);
		this.scheme = scheme;
	}

	@Override
	public void startChild(ParseContext context, String qName, Attributes attributes) throws SAXException {
		String child = localName(qName, context);
		if ("fmtScheme".equals(name) && ("fillStyleLst".equals(child) || "lnStyleLst".equals(child))) {
			startChild(new FormatSchemeParser(scheme, child), context, qName, attributes);
			return;
		}
		if ("fillStyleLst".equals(name) && "gradFill".equals(child)) {
			startChild(new GradFillParser(this, child), context, qName, attributes);
			return;
		}
		if ("fillStyleLst".equals(name)) {
			scheme.addFillStyle(child);
		} else if ("lnStyleLst".equals(name) && "ln".equals(child)) {
			String width = attributes.getValue("w");
			scheme.addLineWidth(width == null ? 0 : Long.parseLong(width));
		}
		context.skipElement();
	}

	@Override
	public void accept(Connector gradient) {
		scheme.addGradientFill(gradient);
	}
}
