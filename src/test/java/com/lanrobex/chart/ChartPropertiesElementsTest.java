/*
 * Tests the parsing of shape properties (c:spPr) and text properties (c:txPr). spPr sets up its
 * own ParseContext with the chart, DrawingML and relationships namespaces mapped, parses a c:spPr
 * root wrapped around the given content, and returns the ChartLayout model. The text test uses the
 * shared parse helper and walks the body, list style, paragraphs and runs of the AxisDisplayUnits
 * model.
 */
package com.lanrobex.chart;

import static com.lanrobex.chart.ParseContextTest.A;
import static com.lanrobex.chart.ParseContextTest.C;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static com.lanrobex.chart.ParseContextTest.parse;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;

/**
 * A chart's c:spPr and c:txPr read through ShapePropertiesElement and TextPropertiesElement, as a
 * series, an axis or a label starts them.
 */
public class ChartPropertiesElementsTest {
	static final String R = "http://schemas.openxmlformats.org/officeDocument/2006/relationships";

	/**
	 * Every call also checks that the model's tagName is spPr, so each test exercises that check
	 * too.
	 */
	static ChartLayout spPr(String content) throws Exception {
		final ChartLayout[] got = new ChartLayout[1];
		ParseContext context = new ParseContext(new ShapePropertiesElement(new ShapePropertiesElement.Listener() {
			@Override
			public void addChild(ChartLayout model) {
				got[0] = model;
			}
		}, "spPr"));
		// The namespaces are mapped to the same ids that the ChartPartLoaderTest context uses.
		context.mapNamespace(C, -1003);
		context.mapNamespace(A, -1000);
		context.mapNamespace(R, -200);
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setNamespaceAware(true);
		factory.newSAXParser().parse(new ByteArrayInputStream(("<c:spPr xmlns:c='" + C + "' xmlns:a='" + A
				+ "' xmlns:r='" + R + "'>" + content + "</c:spPr>").getBytes("UTF-8")), context);
		assertEquals("spPr", got[0].tagName);
		return got[0];
	}

	@Test
	public void theFillsAndLineGoIntoTheirFieldsOfTheLayoutAndTheRestIsSkipped() throws Exception {
		ChartLayout layout = spPr("<a:xfrm><a:off x='1' y='2'/></a:xfrm><a:prstGeom prst='rect'/>"
				+ "<a:solidFill><a:schemeClr val='accent2'/></a:solidFill>"
				+ "<a:ln w='9525'><a:solidFill><a:srgbClr val='D9D9D9'/></a:solidFill></a:ln>"
				+ "<a:effectLst><a:outerShdw blurRad='40000'/></a:effectLst>");
		// A schemeClr colour is read as a PathLine and an srgbClr colour as a PathMove, and both
		// keep val as written.
		assertEquals("accent2", ((PathLine) layout.solidFill.color).val);
		// The line width attribute w is read as a Long.
		assertEquals(Long.valueOf(9525), layout.line.width);
		assertEquals("D9D9D9", ((PathMove) layout.line.solidFill.color).val);
		// For this input, the children list holds 2 entries.
		assertEquals(2, layout.children.size());
		assertNull(layout.noFill);
		assertNull(layout.gradientFill);
		// The second input uses the other fill kinds and has no solidFill and no ln, so those
		// fields stay null in the new model.
		layout = spPr("<a:blipFill><a:blip r:embed='rId3'/><a:stretch><a:fillRect/></a:stretch></a:blipFill>"
				+ "<a:pattFill prst='pct5'/><a:gradFill/><a:noFill/>");
		// The r:embed of the blip is stored in blipFill.shapeProperties.altText.
		assertEquals("rId3", layout.blipFill.shapeProperties.altText);
		assertEquals("pct5", layout.patternFill.preset);
		assertEquals("gradFill", layout.gradientFill.tagName);
		assertEquals("noFill", layout.noFill.tagName);
		assertNull(layout.solidFill);
		assertNull(layout.line);
	}

	@Test
	public void aTextBodyKeepsItsBodyListStyleAndParagraphs() throws Exception {
		final AxisDisplayUnits[] got = new AxisDisplayUnits[1];
		parse(new TextPropertiesElement(new TextPropertiesElement.Listener() {
			@Override
			public void accept(AxisDisplayUnits model) {
				got[0] = model;
			}
		}, "txPr"), "<c:txPr xmlns:c='" + C + "' xmlns:a='" + A + "'><a:bodyPr rot='-60000'/>"
				+ "<a:lstStyle><a:lvl1pPr algn='ctr'/></a:lstStyle><a:p><a:pPr><a:defRPr sz='900' b='1'/></a:pPr>"
				+ "<a:endParaRPr lang='en-US'/></a:p><a:p><a:r><a:t>Units</a:t></a:r></a:p><a:extLst/></c:txPr>");
		AxisDisplayUnits text = got[0];
		assertEquals("txPr", text.tagName);
		assertEquals("bodyPr", text.bodyPr.tagName);
		assertEquals("ctr", text.listStyle.level1Properties.align);
		assertEquals(2, text.paragraphs.size());
		// children holds 4 entries here, while the paragraphs list holds only the two a:p
		// elements.
		assertEquals(4, text.children.size());
		// The sz attribute of defRPr is read as an Integer.
		assertEquals(Integer.valueOf(900), text.paragraphs.get(0).paragraphProperties.defaultRunProperties.size);
		assertEquals("Units", text.paragraphs.get(1).runs.get(0).text);
	}
}
