/*
 * Feeds a wp:positionH element through a namespace-aware SAX parser into a ParseContext wrapped
 * around HorizontalPositionParser. It then checks the ValueSet handed to the listener.
 */
package com.lanrobex.chart;

import static com.lanrobex.chart.WordPropertiesParsersTest.WP;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;

public class HorizontalPositionTest {

	@Test
	public void aHorizontalPositionKeepsItsRelativeFromAndTheLastAlignAndOffset() throws Exception {
		final ValueSet[] got = new ValueSet[1];
		ParseContext context = new ParseContext(new HorizontalPositionParser(new HorizontalPositionParser.Listener() {
			public void onPositionH(ValueSet v) {
				got[0] = v;
			}
		}));
		context.mapNamespace(WP, -1001);
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setNamespaceAware(true);
		// Of the two align children the later one, right, is kept. The posOffset text is parsed
		// into an Integer, and the unknown wp:other adds nothing.
		String xml = "<wp:positionH xmlns:wp='" + WP + "' relativeFrom='margin'><wp:align>left</wp:align>"
				+ "<wp:posOffset>914400</wp:posOffset><wp:align>right</wp:align><wp:other/></wp:positionH>";
		factory.newSAXParser().parse(new ByteArrayInputStream(xml.getBytes("UTF-8")), context);
		assertEquals("margin", got[0].relativeFrom);
		assertEquals("right", got[0].align.value);
		assertEquals(Integer.valueOf(914400), got[0].posOffset.value);
	}
}
