/*
 * Reads twelve color-scheme attributes from a start tag into a Typography and reports it from
 * finish when the element ends. The caller supplies the element name, so one class can serve
 * whichever tag it is constructed for. All children are skipped.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class ThemeColorsParser extends ContainerParser {

	public interface ThemeColorsListener {
		void onColorScheme(Typography colorScheme);
	}

	private ThemeColorsListener listener;
	private Typography colorScheme;

	public ThemeColorsParser(ThemeColorsListener listener, String localName) {
		// The tag name given here is also set as the Typography's name, so the reported object
		// records which element produced it.
		super(-1000, localName);
		this.listener = listener;
		colorScheme = new Typography();
		colorScheme.setName(localName);
	}

	@Override
	protected final void finish(ParseContext context) throws ParseException2 {
		super.finish(context);
		// Nothing is added after the start tag, so the listener receives exactly what startElement
		// copied.
		listener.onColorScheme(colorScheme);
	}

	@Override
	public final void startElement(String uri, Attributes attributes, ParseContext context) throws ParseException2 {
		super.startElement(uri, attributes, context);
		// Unlike the sibling parsers, this one reads attributes by bare name with no namespace
		// prefix, so a prefixed attribute such as "x:bg1" is not found. Each value is copied as a
		// raw string into the field shown, for example bg1 into latin and accent1 into
		// hyperlinkFont.
		String temp = attributes.getValue("bg1");
		if (temp != null) {
			colorScheme.latin = temp;
		}
		temp = attributes.getValue("tx1");
		if (temp != null) {
			colorScheme.eastAsian = temp;
		}
		temp = attributes.getValue("bg2");
		if (temp != null) {
			colorScheme.complexScript = temp;
		}
		temp = attributes.getValue("tx2");
		if (temp != null) {
			colorScheme.symbol = temp;
		}
		temp = attributes.getValue("accent1");
		if (temp != null) {
			colorScheme.hyperlinkFont = temp;
		}
		temp = attributes.getValue("accent2");
		if (temp != null) {
			colorScheme.bold = temp;
		}
		temp = attributes.getValue("accent3");
		if (temp != null) {
			colorScheme.italic = temp;
		}
		temp = attributes.getValue("accent4");
		if (temp != null) {
			colorScheme.underline = temp;
		}
		temp = attributes.getValue("accent5");
		if (temp != null) {
			colorScheme.strike = temp;
		}
		temp = attributes.getValue("accent6");
		if (temp != null) {
			colorScheme.caps = temp;
		}
		temp = attributes.getValue("hlink");
		if (temp != null) {
			colorScheme.spacing = temp;
		}
		temp = attributes.getValue("folHlink");
		if (temp != null) {
			colorScheme.baseline = temp;
		}
	}

	// Child elements carry nothing of interest here and are skipped.
	@Override
	public final void startChild(ParseContext context, String uri, Attributes attributes) throws SAXException {
		context.skip();
	}

}
