/*
 * Feeds a w:sectPr element through a namespace-aware SAX parser into SectionProperties and checks
 * the PropertyBag that its sink receives. The helper wraps the given children in a sectPr root
 * bound to the W namespace and parses it with a ParseContext built around the handler. It returns
 * whatever bag the sink was last handed, and the tests then read integer keys from that bag or
 * check that keys stay absent.
 */
package com.lanrobex.chart;

import static com.lanrobex.chart.ParseContextTest.W;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SectionPropertiesTest {

	/**
	 * The one-element array lets the anonymous sink pass the bag back out, since a local captured
	 * by the inner class must be effectively final; if the sink is never called, the helper
	 * returns null.
	 */
	private static PropertyBag section(String children) throws Exception {
		final PropertyBag[] got = new PropertyBag[1];
		ParseContext context = new ParseContext(new SectionProperties(null, new SectionProperties.SectionSink() {
			public void write(PropertyBag pb) {
				got[0] = pb;
			}
		}));
		// The W namespace is mapped on the context before parsing starts, so the handler meets the
		// w: elements and attributes under a URI it already knows.
		context.mapNamespace(W, -1);
		SAXParserFactory factory = SAXParserFactory.newInstance();
		// Namespace awareness makes the parser report the W URI with each element and attribute
		// rather than bare prefixed names.
		factory.setNamespaceAware(true);
		factory.newSAXParser().parse(new ByteArrayInputStream(
				("<w:sectPr xmlns:w='" + W + "'>" + children + "</w:sectPr>").getBytes("UTF-8")), context);
		return got[0];
	}

	@Test
	public void pageSizeMarginsNumberingAndColumnsAreReadAsWritten() throws Exception {
		PropertyBag pb = section("<w:pgSz w:w='15840' w:h='12240' w:orient='landscape'/>"
				+ "<w:pgMar w:top='1440' w:right='1800' w:bottom='-1440' w:left='1700' w:header='720' w:footer='708' w:gutter='10'/>"
				+ "<w:pgNumType w:start='3'/><w:cols w:space='425'/>");
		assertEquals(15840, pb.getInt(302, -1));
		assertEquals(12240, pb.getInt(303, -1));
		assertEquals(1, pb.getInt(304, -1));
		// Keys and expected values pair by index: 305 gets top 1440, 306 right 1800, 307 bottom
		// -1440 (a negative margin kept as written), 309 left 1700, 311 header 720, 312 footer 708
		// and 313 gutter 10.
		int[] keys = { 305, 306, 307, 309, 311, 312, 313 };
		int[] values = { 1440, 1800, -1440, 1700, 720, 708, 10 };
		for (int i = 0; i < keys.length; i++) {
			assertEquals(values[i], pb.getInt(keys[i], -1));
		}
		assertEquals(3, pb.getInt(308, -1));
		assertEquals(425, pb.getInt(310, -1));
	}

	@Test
	public void onlyTheAttributesWrittenAreReported() throws Exception {
		PropertyBag pb = section("<w:pgSz w:w='11906' w:orient='portrait'/><w:pgMar w:top='1440'/>"
				+ "<w:pgNumType w:fmt='lowerRoman'/><w:cols w:num='2'/>");
		assertEquals(11906, pb.getInt(302, -1));
		// orient='portrait' reads back as 0, where landscape gave 1 above.
		assertEquals(0, pb.getInt(304, -1));
		assertEquals(1440, pb.getInt(305, -1));
		// Attributes left unwritten, such as the height, the other margins, the start and the
		// spacing, leave their keys unset rather than zero.
		for (int key : new int[] { 303, 306, 307, 308, 309, 310, 311, 312, 313 }) {
			assertNull(pb.get(key));
		}
	}

	@Test
	public void theSectionTypeIsItsValueAndTitlePageIsOnUnlessSaidOff() throws Exception {
		String[] types = { "continuous", "evenPage", "nextColumn", "oddPage", "nextPage" };
		// Codes pair with types by index: continuous 2, evenPage 3, nextColumn 1, oddPage 4 and
		// nextPage 0.
		int[] codes = { 2, 3, 1, 4, 0 };
		for (int i = 0; i < types.length; i++) {
			assertEquals(codes[i], section("<w:type w:val='" + types[i] + "'/>").getInt(300, -1));
		}
		// A bare titlePg counts as on, and so does '1'; only the three spellings tried in the loop
		// below turn it off.
		assertTrue(((BoolProperty) section("<w:titlePg/>").get(325)).booleanValue());
		assertTrue(((BoolProperty) section("<w:titlePg w:val='1'/>").get(325)).booleanValue());
		for (String off : new String[] { "0", "false", "off" }) {
			assertFalse(((BoolProperty) section("<w:titlePg w:val='" + off + "'/>").get(325)).booleanValue());
		}
		// A type element without w:val makes the parse throw ParseException2, so fail() is reached
		// only if such an element is accepted.
		try {
			section("<w:type/>");
			fail();
		} catch (ParseException2 e) {
			// a section type without a value is refused
		}
	}
}
