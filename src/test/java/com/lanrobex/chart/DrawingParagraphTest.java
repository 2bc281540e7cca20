/*
 * Parses small DrawingML a:p fragments through ParagraphParser2 and checks the Paragraph it passes
 * to its listener. The helper wraps each fragment in an a:p element bound to the A namespace,
 * parses it with ParseContextTest.parse and keeps the paragraph the listener receives. Each test
 * then asserts where the runs, breaks, fields and children of pPr and rPr end up.
 */
package com.lanrobex.chart;

import static com.lanrobex.chart.ParseContextTest.A;
import static com.lanrobex.chart.ParseContextTest.parse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/**
 * A DrawingML paragraph (a:p) read through ParagraphParser2: its runs, breaks, fields and
 * properties, with the bullet, colour and line children of pPr and rPr.
 */
public class DrawingParagraphTest {

	private static Paragraph paragraph(String content) throws Exception {
		// A one-element array lets the anonymous listener store the paragraph; if the listener is
		// never called, the helper returns null.
		final Paragraph[] got = new Paragraph[1];
		parse(new ParagraphParser2(new ParagraphParser2.ParagraphListener() {
			public void accept(Paragraph paragraph) {
				got[0] = paragraph;
			}
		}, "p"), "<a:p xmlns:a='" + A + "'>" + content + "</a:p>");
		return got[0];
	}

	@Test
	public void runsBreaksAndFieldsReachTheParagraphWithTheirTextAndProperties() throws Exception {
		Paragraph p = paragraph("<a:r><a:rPr lang='en-US'/><a:t>Hello</a:t><a:extLst/></a:r><a:br><a:rPr/></a:br>"
				+ "<a:fld id='{F1}' type='slidenum'><a:rPr lang='de-DE'/><a:pPr lvl='1'/><a:t>3</a:t></a:fld>"
				+ "<a:r><a:t>again</a:t></a:r><a:endParaRPr lang='fr-FR'/>");
		assertEquals(2, p.runs.size());
		assertEquals("Hello", p.runs.get(0).text);
		assertEquals("en-US", p.runs.get(0).runProperties.lang);
		assertEquals("again", p.runs.get(1).text);
		// The second run has no rPr, so its runProperties stays null rather than taking an empty
		// object.
		assertNull(p.runs.get(1).runProperties);
		// The break keeps its own rPr, even an empty one, recorded under its tag name.
		assertEquals("rPr", p.lineBreaks.get(0).runProperties.tagName);
		Field2 field = p.fields.get(0);
		assertEquals("{F1}", field.guid);
		assertEquals("slidenum", field.fieldType);
		assertEquals("3", field.text);
		// The field's rPr and pPr are read inside a:fld, so lvl='1' becomes the Integer 1.
		assertEquals("de-DE", field.runProperties.lang);
		assertEquals(Integer.valueOf(1), field.paragraphProperties.level);
		assertEquals("fr-FR", p.endRunProperties.lang);
	}

	@Test
	public void bulletColourNumberingAndPictureAndTheRunsHighlightAndLinesAreRead() throws Exception {
		Paragraph p = paragraph("<a:pPr><a:buClr><a:srgbClr val='00FF00'/><a:prstClr val='red'/></a:buClr>"
				+ "<a:buAutoNum type='arabicPeriod'/><a:buBlip><a:blip/></a:buBlip></a:pPr>"
				+ "<a:r><a:rPr><a:highlight><a:prstClr val='yellow'/></a:highlight>"
				+ "<a:ln w='12700' cap='rnd' cmpd='dbl' algn='ctr'><a:noFill/><a:solidFill><a:prstClr val='blue'/></a:solidFill>"
				+ "<a:prstDash val='dash'/><a:round/><a:headEnd type='arrow'/></a:ln><a:uLn><a:pattFill prst='pct5'/></a:uLn></a:rPr></a:r>");
		ParagraphProperties3 props = p.paragraphProperties;
		assertEquals("buClr", props.color.tagName);
		// Of buClr's two colour children, only the prstClr is checked, and it sits in pointF while
		// pointB stays null.
		assertNull(props.color.pointB);
		assertEquals("red", props.color.pointF.val);
		// As the code reads it, buAutoNum lands in tabList and buBlip in tabStops.
		assertEquals("buAutoNum", props.tabList.tagName);
		assertEquals("buBlip", props.tabStops.tagName);
		RunProperties run = p.runs.get(0).runProperties;
		// The run's highlight colour is read into run.color.
		assertEquals("yellow", run.color.pointF.val);
		LineProperties line = run.outline;
		assertEquals(Long.valueOf(12700), line.width);
		assertEquals("rnd", line.cap);
		assertEquals("dbl", line.compound);
		assertEquals("ctr", line.alignment);
		assertEquals("noFill", line.noFill.tagName);
		assertEquals("blue", ((PathQuad) line.solidFill.color).val);
		assertEquals("dash", line.presetDash.val);
		// uLn has no w attribute, so its width stays null, while its pattFill preset is still
		// read.
		assertNull(run.underlineLine.width);
		assertEquals("pct5", run.underlineLine.patternFill.preset);
	}
}
