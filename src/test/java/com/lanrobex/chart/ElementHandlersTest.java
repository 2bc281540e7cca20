/*
 * Runs single element handlers over small XML snippets through ParseContextTest.parse and checks
 * the model object each hands to its listener, or the builder calls it makes. Each test captures
 * what is delivered in a one-slot array, because the anonymous listener can only write through an
 * effectively final local.
 */
package com.lanrobex.chart;

import static com.lanrobex.chart.ParseContextTest.A;
import static com.lanrobex.chart.ParseContextTest.C;
import static com.lanrobex.chart.ParseContextTest.W;
import static com.lanrobex.chart.ParseContextTest.parse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.math.BigInteger;

import org.junit.Test;

public class ElementHandlersTest {

	@Test
	public void textReachesItsHandlerInOnePieceThoughTheParserSplitsIt() throws Exception {
		final TextElement[] got = new TextElement[1];
		// The entity references make the SAX parser deliver the characters in several chunks. The
		// assertions show that the handler joins them, decodes &amp; and &lt;, and calls accept
		// with the whole text.
		parse(new TextNodeParser(new TextNodeParser.Listener() {
			public void accept(TextElement textNode) {
				got[0] = textNode;
			}
		}, "t"), "<w:t xmlns:w='" + W + "' xml:space='preserve'>Tom &amp; Jerry &lt;3</w:t>");
		assertEquals("Tom & Jerry <3", got[0].text);
		assertEquals("preserve", got[0].space);
	}

	@Test
	public void aShapesAdjustListIsReadIntoItsPresetAndOtherChildrenAreSkipped() throws Exception {
		final PresetGeometryData[] got = new PresetGeometryData[1];
		parse(new PresetGeometryParser(new PresetGeometryParser.Listener() {
			public void onPresetGeometry(PresetGeometryData v) {
				got[0] = v;
			}
		}), "<a:prstGeom xmlns:a='" + A + "' prst='roundRect'><a:avLst><a:gd name='adj' fmla='val 0'/></a:avLst>"
				+ "<a:extLst/></a:prstGeom>");
		assertEquals("roundRect", got[0].prst);
		assertEquals(1, got[0].children.size());
		assertEquals("avLst", got[0].children.get(0).tagName);
		// The gd child inside avLst leaves the list's stops empty, and extLst adds no child, so
		// children holds only avLst.
		assertTrue(((GradientStopList) got[0].children.get(0)).stops.isEmpty());
	}

	@Test
	public void aBreaksTypeChoosesTheBreakAndNoTypeIsALineBreak() throws Exception {
		final StringBuilder breaks = new StringBuilder();
		RunBuilder run = new RunBuilder() {
			public void addLineBreak() {
				breaks.append("line ");
			}

			public void addPageBreak() {
				breaks.append("page ");
			}

			public void addColumnBreak() {
				breaks.append("column ");
			}

			public void addAnnotationRef() {
			}
		};
		// Four separate parses share one builder, so the appended words follow this array's order.
		// An absent type and textWrapping both end up as line breaks.
		for (String type : new String[] { " w:type='page'", "", " w:type='column'", " w:type='textWrapping'" }) {
			parse(new LineBreakHandler(run), "<w:br xmlns:w='" + W + "'" + type + "/>");
		}
		assertEquals("page line column line ", breaks.toString());
	}

	@Test
	public void aSectionsColumnsKeepTheirOrder() throws Exception {
		final Cols[] got = new Cols[1];
		parse(new ColsParser(new ColsParser.ColsListener() {
			public void onCols(Cols cols) {
				got[0] = cols;
			}
		}), "<w:cols xmlns:w='" + W + "' w:num='2' w:equalWidth='0'><w:col w:w='4000' w:space='720'/><w:col w:w='5000'/></w:cols>");
		// num arrives as a BigInteger, while equalWidth and each col's width and space stay
		// attribute strings, kept in document order.
		assertEquals(BigInteger.valueOf(2), got[0].num);
		assertEquals("0", got[0].equalWidth);
		assertEquals(2, got[0].cols.size());
		assertEquals("720", got[0].cols.get(0).space);
		assertEquals("5000", got[0].cols.get(1).width);
	}

	@Test
	public void aViewsRotationIsReadAsAByteAndItsPerspectiveAsAShort() throws Exception {
		final Plot[] got = new Plot[1];
		parse(new View3DHandler(new View3DHandler.View3DListener() {
			public void accept(Plot view3d) {
				got[0] = view3d;
			}
		}, "view3D"), "<c:view3D xmlns:c='" + C + "'><c:rotX val='-15'/><c:perspective val='45'/></c:view3D>");
		// rotX of -15 fits a signed byte and lands in layout.value, while perspective lands in
		// dataTable.holeSize as a Short.
		assertEquals(Byte.valueOf((byte) -15), got[0].layout.value);
		assertEquals(Short.valueOf((short) 45), got[0].dataTable.holeSize);
	}

	@Test
	public void aChartsStyleNumberIsReadAsAShort() throws Exception {
		final ChartShortSetting[] got = new ChartShortSetting[1];
		parse(new ShortValueElement(new ShortValueElement.Listener() {
			public void accept(ChartShortSetting model) {
				got[0] = model;
			}
		}, "style"), "<c:style xmlns:c='" + C + "' val='26'/>");
		assertEquals(Short.valueOf((short) 26), got[0].value);
		// tagName comes from the name passed to the constructor, not from the parsed element.
		assertEquals("style", got[0].tagName);
	}
}
