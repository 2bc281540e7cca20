/*
 * Tests for the chart-group parsers. Each test builds a parser with an anonymous listener that
 * stores the model it is handed, runs an XML fragment through ParseContextTest.parse, and then
 * asserts on the fields of the captured model. The tag name given to each parser's constructor
 * matches the root element of its fragment. NS is the namespace declaration shared with
 * TrendlinePivotPieTest.
 */
package com.lanrobex.chart;

import static com.lanrobex.chart.ParseContextTest.parse;
import static com.lanrobex.chart.TrendlinePivotPieTest.NS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ChartGroupParsersTest {

	/**
	 * This is a minimal series with idx and order both 0. Repeating it in one fragment adds one
	 * entry to the series list per copy, so two copies give a size of 2.
	 */
	static final String SER = "<c:ser><c:idx val='0'/><c:order val='0'/></c:ser>";

	@Test
	public void bar3DChartKeepsGapWidthAndDepthApartAndItsSeriesAndShape() throws Exception {
		// A one-element array holds the result because the anonymous listener can only capture
		// final locals. If the listener never fires, got[0] stays null and the first field access
		// throws.
		final BarChart2[] got = new BarChart2[1];
		parse(new BarChartElement(new BarChartElement.BarChartListener() {
			public void onModelReady(BarChart2 model) {
				got[0] = model;
			}
		}, "bar3DChart"), "<c:bar3DChart" + NS + "><c:barDir val='bar'/><c:grouping val='stacked'/>" + SER + SER
				+ "<c:gapWidth val='80'/><c:gapDepth val='40'/><c:shape val='cone'/>"
				+ "<c:axId val='7'/><c:axId val='8'/></c:bar3DChart>");
		BarChart2 c = got[0];
		assertEquals("bar", c.barDirection.barDirection);
		assertEquals("stacked", c.grouping.value);
		assertEquals(2, c.seriesList.size());
		// gapWidth and gapDepth get different values (80 and 40), so a parser that stored one in
		// the other's field would fail here.
		assertEquals("80", c.gapWidth.value);
		assertEquals("40", c.gapDepth.value);
		assertEquals("cone", c.shape.shape);
		// Axis ids keep their document order, so index 1 is the second c:axId (val 8), read as a
		// Long.
		assertEquals(Long.valueOf(8), c.axisIds.get(1).id);
	}

	@Test
	public void areaChartAndArea3DChartGetTheirOwnModels() throws Exception {
		final AreaChart[] area = new AreaChart[1];
		final LineChart2[] area3D = new LineChart2[1];
		// Both parsers get the same body, so any difference in the two models comes from the
		// parser and not from the input.
		String body = "<c:grouping val='percentStacked'/><c:varyColors val='1'/>" + SER + "<c:dropLines/><c:gapDepth val='60'/>"
				+ "<c:axId val='1'/><c:axId val='2'/>";
		// For an areaChart root, LineChartParser hands its listener an AreaChart.
		parse(new LineChartParser(new LineChartParser.LineChartListener() {
			public void accept(AreaChart data) {
				area[0] = data;
			}
		}, "areaChart"), "<c:areaChart" + NS + ">" + body + "</c:areaChart>");
		// For an area3DChart root, AreaChartParser hands its listener a LineChart2.
		parse(new AreaChartParser(new AreaChartParser.AreaChartListener() {
			public void accept(LineChart2 data) {
				area3D[0] = data;
			}
		}, "area3DChart"), "<c:area3DChart" + NS + ">" + body + "</c:area3DChart>");
		assertEquals("percentStacked", area[0].grouping.value);
		assertEquals(1, area[0].series.size());
		assertNotNull(area[0].dropLines);
		assertEquals(2, area[0].axisIds.size());
		// only the 3D chart reads gapDepth
		assertEquals("60", area3D[0].gapDepth.value);
		assertEquals(1, area3D[0].series.size());
		assertNotNull(area3D[0].dropLines);
		assertEquals(Long.valueOf(2), area3D[0].axisIds.get(1).id);
		// "1" is true, as in XML Schema
		assertTrue(area3D[0].varyColors.flag);
	}

	@Test
	public void barChartGetsItsGroupingAndItsSeriesWithTheirValues() throws Exception {
		final StackedBarChart[] got = new StackedBarChart[1];
		parse(new StackedBarChartElement(new StackedBarChartElement.StackedBarChartListener() {
			public void onModelReady(StackedBarChart model) {
				got[0] = model;
			}
		}, "barChart"), "<c:barChart" + NS + "><c:barDir val='col'/><c:grouping val='clustered'/>"
				+ "<c:ser><c:idx val='0'/><c:order val='0'/><c:val><c:numRef><c:f>Sheet1!$B$2</c:f></c:numRef></c:val></c:ser>"
				+ "<c:axId val='1'/><c:axId val='2'/></c:barChart>");
		StackedBarChart c = got[0];
		assertEquals("clustered", c.grouping.value);
		assertEquals(1, c.seriesList.size());
		// The formula inside c:numRef is kept as written, in the name field.
		assertEquals("Sheet1!$B$2", c.seriesList.get(0).values.numRef.name);
		assertEquals(Long.valueOf(0), c.seriesList.get(0).indexRef.id);
	}

	@Test
	public void ofPieChartKeepsItsTypeAndVaryColors() throws Exception {
		final PlotArea[] got = new PlotArea[1];
		// For ofPieChart, ofPieType ends up in areaLayout.kind and varyColors in fill.flag. With
		// val '0' the flag is the Boolean FALSE, not null.
		parse(new PieChart(new PieChart.Listener() {
			public void accept(PlotArea data) {
				got[0] = data;
			}
		}, "ofPieChart"), "<c:ofPieChart" + NS + "><c:ofPieType val='bar'/><c:varyColors val='0'/></c:ofPieChart>");
		assertEquals("bar", got[0].areaLayout.kind);
		assertEquals(Boolean.FALSE, got[0].fill.flag);
	}
}
