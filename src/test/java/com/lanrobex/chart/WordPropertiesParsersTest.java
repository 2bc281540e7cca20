/*
 * Parses small XML strings with a namespace-aware SAX parser whose handler is a ParseContext
 * rooted at one properties parser. The parser hands its finished value to a listener, which each
 * test stores in a one-slot array before checking its fields.
 */
package com.lanrobex.chart;

import static com.lanrobex.chart.ParseContextTest.W;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;

public class WordPropertiesParsersTest {
	static final String WP = "http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing";

	/**
	 * The root parser is the context's first element, so it gets the document's outermost tag.
	 */
	private static void parse(ChartLeafElement root, String xml) throws Exception {
		ParseContext context = new ParseContext(root);
		// Both namespaces are mapped before parsing, each to its own id.
		context.mapNamespace(W, -1);
		context.mapNamespace(WP, -1001);
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setNamespaceAware(true);
		factory.newSAXParser().parse(new ByteArrayInputStream(xml.getBytes("UTF-8")), context);
	}

	@Test
	public void aVerticalPositionKeepsItsAlignAndOffset() throws Exception {
		// A one-slot array, because the anonymous listener can only capture effectively final
		// locals but may still write into one.
		final ValueSet2[] got = new ValueSet2[1];
		parse(new VerticalPositionParser(new VerticalPositionParser.Listener() {
			public void onPositionV(ValueSet2 v) {
				got[0] = v;
			}
		}), "<wp:positionV xmlns:wp='" + WP + "' relativeFrom='paragraph'><wp:posOffset>-12700</wp:posOffset>"
				+ "<wp:align>bottom</wp:align><wp:other/></wp:positionV>");
		// The unknown wp:other child is passed over, and the attribute and both known children are
		// still read.
		assertEquals("paragraph", got[0].relativeFrom);
		// posOffset comes back as an Integer, keeping its minus sign.
		assertEquals(Integer.valueOf(-12700), got[0].posOffset.value);
		assertEquals("bottom", got[0].align.value);
	}

	@Test
	public void customXmlPropertiesKeepTheirPlaceholderAndAttributesInOrder() throws Exception {
		final CustomXmlProps[] got = new CustomXmlProps[1];
		parse(new CustomXmlPropParser(new CustomXmlPropParser.CustomXmlPropListener() {
			public void onCustomXmlPr(CustomXmlProps customXmlPr) {
				got[0] = customXmlPr;
			}
		}), "<w:customXmlPr xmlns:w='" + W + "'><w:attr w:uri='urn:x' w:name='id' w:val='7'/>"
				+ "<w:placeholder><w:docPart w:val='Intro'/><w:other/></w:placeholder><w:other/><w:attr w:name='lang'/></w:customXmlPr>");
		// Three children: the first attr, the placeholder and the last attr; the w:other between
		// the placeholder and the last attr is dropped.
		assertEquals(3, got[0].children.size());
		CustomXmlProperty first = (CustomXmlProperty) got[0].children.get(0);
		assertEquals("urn:x", first.uri);
		assertEquals("id", first.attrName);
		assertEquals("7", first.val);
		assertEquals("attr", first.tagName);
		PlaceholderData placeholder = (PlaceholderData) got[0].children.get(1);
		// Inside the placeholder the w:other is dropped as well, leaving only the docPart.
		assertEquals(1, placeholder.children.size());
		assertEquals("Intro", ((StyleRefElement) placeholder.children.get(0)).val);
		CustomXmlProperty last = (CustomXmlProperty) got[0].children.get(2);
		assertEquals("lang", last.attrName);
		// Attributes missing from the element come back null, not empty.
		assertNull(last.uri);
		assertNull(last.val);
	}
}
