package com.lanrobex.chart;

import static com.lanrobex.chart.WordPropertiesParsersTest.WP;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;

public class ChartSourceValuesTest {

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
		String xml = "<wp:positionH xmlns:wp='" + WP + "' relativeFrom='margin'><wp:align>left</wp:align>"
				+ "<wp:posOffset>914400</wp:posOffset><wp:align>right</wp:align><wp:other/></wp:positionH>";
		factory.newSAXParser().parse(new ByteArrayInputStream(xml.getBytes("UTF-8")), context);
		assertEquals("margin", got[0].relativeFrom);
		assertEquals("right", got[0].align.value);
		assertEquals(Integer.valueOf(914400), got[0].posOffset.value);
	}

	private static ListValue points(Object... items) {
		return new ListValue(new ArrayList<Object>(Arrays.asList(items)));
	}

	@Test
	public void aStringReferenceMatchesOnFormulaAndCache() {
		assertTrue(new StringReference("Sheet1!$A$1", points("Q1")).matches(new StringReference("Sheet1!$A$1", points("Q1"))));
		assertFalse(new StringReference("Sheet1!$A$1", points("Q1")).matches(new StringReference("Sheet1!$A$1", points("Q2"))));
		assertFalse(new StringReference("Sheet1!$A$1").matches(new StringReference("Sheet1!$A$2")));
		assertTrue(new StringReference(null, points("Title")).matches(new StringReference(null, points("Title"))));
		assertFalse(new StringReference("Sheet1!$A$1").matches(new StringReference("Sheet1!$A$1", points("Q1"))));
	}

	@Test
	public void aNumberReferenceWithoutCacheMatchesOnlyOneWithoutCache() {
		assertTrue(new NumberReference("Sheet1!$B$2:$B$4", null).matches(new NumberReference("Sheet1!$B$2:$B$4", null)));
		assertFalse(new NumberReference("Sheet1!$B$2:$B$4", null).matches(new NumberReference("Sheet1!$B$2:$B$4", points(1.0))));
	}

	@Test
	public void sourcesOfDifferentKindsNeverMatch() {
		assertFalse(new NumberLiteral(points(1.0)).matches(new NumberReference(null, points(1.0))));
		assertFalse(new NumberReference(null, null).matches(new StringReference(null, null)));
		assertTrue(new NumberLiteral(points(1.0, 2.5)).matches(new NumberLiteral(points(1.0, 2.5))));
	}
}
