/*
 * Parses a c:ser element with SeriesParser or BubbleSeriesElement through ParseContextTest.parse
 * and the NS declaration. It then checks which fields of the delivered series model receive the
 * ids and formula references read from the element's children.
 */
package com.lanrobex.chart;

import static com.lanrobex.chart.TrendlinePivotPieTest.NS;
import static com.lanrobex.chart.ParseContextTest.parse;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SeriesParserTest {

	/**
	 * Returns the last series handed to the listener, or null if the parser never delivers one.
	 */
	static ChartSeries series(String children) throws Exception {
		final ChartSeries[] got = new ChartSeries[1];
		parse(new SeriesParser(new SeriesParser.SeriesListener() {
			public void accept(ChartSeries data) {
				got[0] = data;
			}
		}, "ser"), "<c:ser" + NS + ">" + children + "</c:ser>");
		return got[0];
	}

	@Test
	public void idxAndOrderAreToldApartByNameAndValReachesTheSeries() throws Exception {
		ChartSeries s = series("<c:idx val='1'/><c:order val='2'/>"
				+ "<c:val><c:numRef><c:f>Sheet1!$B$2</c:f></c:numRef></c:val>");
		// idx and order carry the same val attribute, so only the element name decides whether the
		// value lands in index or order.
		assertEquals(Long.valueOf(1), s.index.id);
		assertEquals(Long.valueOf(2), s.order.id);
		assertEquals("Sheet1!$B$2", s.trendline.numRef.name);
	}

	@Test
	public void aBubbleSeriesKeepsItsXAndYValuesAndBubbleSizesApart() throws Exception {
		final BubbleSeries[] got = new BubbleSeries[1];
		parse(new BubbleSeriesElement(new BubbleSeriesElement.BubbleSeriesListener() {
			public void onModelReady(BubbleSeries model) {
				got[0] = model;
			}
		}, "ser"), "<c:ser" + NS + "><c:idx val='0'/><c:order val='0'/>"
				+ "<c:xVal><c:numRef><c:f>Sheet1!$A$2</c:f></c:numRef></c:xVal>"
				+ "<c:yVal><c:numRef><c:f>Sheet1!$B$2</c:f></c:numRef></c:yVal>"
				+ "<c:bubbleSize><c:numRef><c:f>Sheet1!$C$2</c:f></c:numRef></c:bubbleSize></c:ser>");
		// The x values' reference is read through the field named text, while the y values and the
		// bubble sizes go through numRef.
		assertEquals("Sheet1!$A$2", got[0].xValues.text.name);
		assertEquals("Sheet1!$B$2", got[0].yValues.numRef.name);
		assertEquals("Sheet1!$C$2", got[0].bubbleSizes.numRef.name);
	}
}
