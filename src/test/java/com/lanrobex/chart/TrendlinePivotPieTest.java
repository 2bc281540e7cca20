/*
 * Parses small chart XML fragments through TrendlineElement, PivotSourceElement and
 * PieSeriesElement and checks which model field each child lands in. Each helper wraps the given
 * children in a root element that declares the c and a prefixes and passes it to the shared parse
 * helper. It catches the model that the element's listener reports in a one-element array, because
 * the anonymous listener can only write through a final local. A helper returns null if its
 * listener is never called.
 */
package com.lanrobex.chart;

import static com.lanrobex.chart.ParseContextTest.A;
import static com.lanrobex.chart.ParseContextTest.C;
import static com.lanrobex.chart.ParseContextTest.parse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TrendlinePivotPieTest {

	/**
	 * Declares both prefixes on the root element, so the prefixed children in every fragment
	 * resolve to their namespaces.
	 */
	static final String NS = " xmlns:c='" + C + "' xmlns:a='" + A + "'";

	static Trendline trendline(String children) throws Exception {
		final Trendline[] got = new Trendline[1];
		parse(new TrendlineElement(new TrendlineElement.Listener() {
			public void accept(Trendline model) {
				got[0] = model;
			}
		}, "trendline"), "<c:trendline" + NS + ">" + children + "</c:trendline>");
		return got[0];
	}

	static Legend pivotSource(String children) throws Exception {
		final Legend[] got = new Legend[1];
		parse(new PivotSourceElement(new PivotSourceElement.Callback() {
			public void accept(Legend model) {
				got[0] = model;
			}
		}, "pivotSource"), "<c:pivotSource" + NS + ">" + children + "</c:pivotSource>");
		return got[0];
	}

	static DataPoint pieSeries(String children) throws Exception {
		final DataPoint[] got = new DataPoint[1];
		// The name argument, here ser, is what comes back as the model's tagName.
		parse(new PieSeriesElement(new PieSeriesElement.Callback() {
			public void accept(DataPoint model) {
				got[0] = model;
			}
		}, "ser"), "<c:ser" + NS + ">" + children + "</c:ser>");
		return got[0];
	}

	// trendline

	@Test
	public void aTrendlinesChildrenLandInTheirFieldsByElementName() throws Exception {
		// Children map by element name: order lands in label.radius as a Short and period in
		// trendlineOptions.gapWidth as a Long, while spPr is kept as an element tagged spPr.
		Trendline t = trendline("<c:name>Trend</c:name><c:spPr><a:ln w='9525'/></c:spPr>"
				+ "<c:trendlineType val='poly'/><c:order val='3'/><c:period val='4'/>"
				+ "<c:forward val='1.5'/><c:backward val='0.5'/><c:intercept val='2'/>"
				+ "<c:dispRSqr val='false'/><c:dispEq val='true'/>");
		assertEquals("Trend", t.name);
		assertEquals("spPr", t.fill.tagName);
		assertEquals("poly", t.type.type);
		assertEquals(Short.valueOf((short) 3), t.label.radius);
		assertEquals(Long.valueOf(4), t.trendlineOptions.gapWidth);
		assertEquals(1.5, t.forward.value, 0);
		assertEquals(0.5, t.backward.value, 0);
		assertEquals(2, t.intercept.value, 0);
		assertEquals(Boolean.FALSE, t.dispRSqr.flag);
		assertEquals(Boolean.TRUE, t.dispEq.flag);
	}

	@Test
	public void aTrendlinesValuelessChildrenKeepTheSchemaDefaultsAndAnEmptyNameIsEmpty() throws Exception {
		// Children without a val take the defaults checked below (linear, 2, 2, true); children
		// that are absent entirely, forward and dispEq, stay null.
		Trendline t = trendline("<c:name/><c:trendlineType/><c:order/><c:period/><c:dispRSqr/>");
		assertEquals("", t.name);
		assertEquals("linear", t.type.type);
		assertEquals(Short.valueOf((short) 2), t.label.radius);
		assertEquals(Long.valueOf(2), t.trendlineOptions.gapWidth);
		assertEquals(Boolean.TRUE, t.dispRSqr.flag);
		assertNull(t.forward);
		assertNull(t.dispEq);
	}

	@Test
	public void aLaterChildOfAKindReplacesTheEarlierAndUnknownChildrenAreSkippedWithTheirContent() throws Exception {
		// forward appears as 1 and then as 2, and the last one wins; the name and forward inside
		// extLst's ext are skipped along with it, so neither B nor 9 is seen.
		Trendline t = trendline("<c:forward val='1'/><c:name>A</c:name><c:extLst><c:ext><c:name>B</c:name>"
				+ "<c:forward val='9'/></c:ext></c:extLst><c:forward val='2'/>");
		assertEquals(2, t.forward.value, 0);
		assertEquals("A", t.name);
		assertNull(t.extension);
	}

	@Test
	public void aTrendlineLabelKeepsItsNumberFormatAndTheBodyPropertiesAndParagraphsOfItsText() throws Exception {
		// numFmt's formatCode goes to dataLabels.name and sourceLinked='1' to a true flag; txPr is
		// kept whole, with its body rotation and its one paragraph.
		Legend2 label = trendline("<c:trendlineLbl><c:numFmt formatCode='0.00' sourceLinked='1'/>"
				+ "<c:txPr><a:bodyPr rot='-60000'/><a:p><a:r><a:t>x</a:t></a:r></a:p></c:txPr></c:trendlineLbl>")
				.textProperties;
		assertEquals("0.00", label.dataLabels.name);
		assertEquals(Boolean.TRUE, label.dataLabels.flag);
		assertEquals("txPr", label.marker.tagName);
		assertEquals(1, label.marker.paragraphs.size());
		assertEquals(-60000, label.marker.bodyPr.rotation);
	}

	@Test
	public void aNumberFormatWithoutSourceLinkedLeavesTheFlagUnset() throws Exception {
		// With sourceLinked absent the flag is null rather than false.
		Legend2 label = trendline("<c:trendlineLbl><c:numFmt formatCode='General'/></c:trendlineLbl>").textProperties;
		assertEquals("General", label.dataLabels.name);
		assertNull(label.dataLabels.flag);
	}

	// pivotSource

	@Test
	public void aPivotSourceKeepsItsNameAsTitleAndItsFmtIdAsReference() throws Exception {
		// name becomes the title and fmtId the reference id; the extLst adds nothing to entries.
		Legend p = pivotSource("<c:name>[Book1.xlsx]Sheet1!PivotTable1</c:name><c:fmtId val='7'/>"
				+ "<c:extLst><c:ext uri='x'/></c:extLst>");
		assertEquals("[Book1.xlsx]Sheet1!PivotTable1", p.title);
		assertEquals(Long.valueOf(7), p.reference.id);
		assertTrue(p.entries.isEmpty());
	}

	@Test
	public void aPivotSourceWithoutANameHasNoTitle() throws Exception {
		// A fmtId of 0 still gives a reference, with id 0.
		Legend p = pivotSource("<c:fmtId val='0'/>");
		assertNull(p.title);
		assertEquals(Long.valueOf(0), p.reference.id);
	}

	// pie series

	@Test
	public void aPieSeriesTellsIdxOrderAndExplosionApartByName() throws Exception {
		// idx, order and explosion all become objects of the same kind, so only the element name
		// decides the field, even though they are given here out of field order.
		DataPoint s = pieSeries("<c:explosion val='25'/><c:idx val='0'/><c:order val='1'/>");
		assertEquals("ser", s.tagName);
		assertEquals(Long.valueOf(0), s.index.id);
		assertEquals(Long.valueOf(1), s.order.id);
		assertEquals(Long.valueOf(25), s.explosion.id);
	}

	@Test
	public void aPieSeriesKeepsItsShapePropertiesAsItsShapeAndReadsPastItsOtherChildren() throws Exception {
		// Of these children only idx and spPr fill fields; tx, dPt, dLbls, cat, val and extLst are
		// read past, which leaves explosion and extensions null.
		DataPoint s = pieSeries("<c:idx val='2'/><c:order val='2'/><c:tx><c:v>Sales</c:v></c:tx>"
				+ "<c:spPr><a:solidFill><a:srgbClr val='FF0000'/></a:solidFill></c:spPr>"
				+ "<c:dPt><c:idx val='0'/><c:bubble3D val='false'/></c:dPt>"
				+ "<c:dLbls><c:showVal val='true'/></c:dLbls>"
				+ "<c:cat><c:strRef><c:f>Sheet1!$A$2:$A$3</c:f></c:strRef></c:cat>"
				+ "<c:val><c:numRef><c:f>Sheet1!$B$2:$B$3</c:f></c:numRef></c:val>"
				+ "<c:extLst><c:ext uri='x'/></c:extLst>");
		assertTrue(s.shape instanceof ChartLayout);
		assertEquals("spPr", s.shape.tagName);
		assertEquals(Long.valueOf(2), s.index.id);
		assertNull(s.explosion);
		assertNull(s.extensions);
	}
}
