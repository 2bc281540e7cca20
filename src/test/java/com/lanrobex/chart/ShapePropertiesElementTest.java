package com.lanrobex.chart;

import static com.lanrobex.chart.ParseContextTest.A;
import static com.lanrobex.chart.ParseContextTest.C;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;

/**
 * A chart's c:spPr read through ShapePropertiesElement, as a series or the floor starts it.
 */
public class ShapePropertiesElementTest {
	static final String R = "http://schemas.openxmlformats.org/officeDocument/2006/relationships";

	static ChartLayout spPr(String content) throws Exception {
		final ChartLayout[] got = new ChartLayout[1];
		ParseContext context = new ParseContext(new ShapePropertiesElement(new ShapePropertiesElement.Listener() {
			@Override
			public void addChild(ChartLayout model) {
				got[0] = model;
			}
		}, "spPr"));
		context.mapNamespace(C, -1003);
		context.mapNamespace(A, -1000);
		context.mapNamespace(R, -200);
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setNamespaceAware(true);
		factory.newSAXParser().parse(new ByteArrayInputStream(("<c:spPr xmlns:c='" + C + "' xmlns:a='" + A
				+ "' xmlns:r='" + R + "'>" + content + "</c:spPr>").getBytes("UTF-8")), context);
		assertEquals("spPr", got[0].elementName);
		return got[0];
	}

	@Test
	public void itsFillAndLineGoIntoTheLayoutAndTheRestIsSkipped() throws Exception {
		ChartLayout layout = spPr("<a:xfrm><a:off x='1' y='2'/></a:xfrm><a:prstGeom prst='rect'/>"
				+ "<a:solidFill><a:schemeClr val='accent2'/></a:solidFill>"
				+ "<a:ln w='9525'><a:solidFill><a:srgbClr val='D9D9D9'/></a:solidFill></a:ln>"
				+ "<a:effectLst><a:outerShdw blurRad='40000'/></a:effectLst>");
		assertEquals("accent2", ((PathLine) layout.solidFill.color).val);
		assertEquals(Long.valueOf(9525), layout.line.width);
		assertEquals("D9D9D9", ((PathMove) layout.line.solidFill.color).val);
		assertEquals(2, layout.children.size());
		assertNull(layout.noFill);
		assertNull(layout.gradientFill);
	}

	@Test
	public void eachFillKindHasItsField() throws Exception {
		ChartLayout layout = spPr("<a:blipFill><a:blip r:embed='rId3'/><a:stretch><a:fillRect/></a:stretch></a:blipFill>"
				+ "<a:pattFill prst='pct5'/><a:gradFill/><a:noFill/>");
		assertEquals("rId3", layout.blipFill.shapeProperties.altText);
		assertEquals("pct5", layout.patternFill.preset);
		assertEquals("gradFill", layout.gradientFill.elementName);
		assertEquals("noFill", layout.noFill.elementName);
		assertNull(layout.solidFill);
		assertNull(layout.line);
	}
}
