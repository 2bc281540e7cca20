/*
 * Checks ChartConverter on parsed chart markup. convert parses a c:chartSpace with
 * ChartSpaceHandler and nests it as graphicData, graphic and inline, the way the body reader
 * would. It then builds the part and unwraps its target as a ChartPlot. The tests check the plot
 * class or group type, the series and category names, the values and both axes' crossings for a
 * bar chart and a line chart.
 */
package com.lanrobex.chart;

import static com.lanrobex.chart.ParseContextTest.parse;
import static com.lanrobex.chart.TrendlinePivotPieTest.NS;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class ChartConverterTest {

	/**
	 * Parses a c:chartSpace holding plotArea, puts it in a wp:inline's graphic as the body reader
	 * would, and converts it.
	 */
	static ChartPlot convert(String plotArea) throws Exception {
		// parse returns only after the listener has stored the chart space, so got[0] is set when
		// it is read below.
		final ChartSpace2[] got = new ChartSpace2[1];
		parse(new ChartSpaceHandler(new ChartSpaceHandler.ChartSpaceListener() {
			public void onModelReady(ChartSpace2 chartSpace) {
				got[0] = chartSpace;
			}
		}, null), "<c:chartSpace" + NS + "><c:chart><c:plotArea>" + plotArea
				+ "</c:plotArea></c:chart></c:chartSpace>");
		// The nesting follows wp:inline, a:graphic and a:graphicData, innermost first. No extent
		// is set.
		Path2 graphicData = new Path2();
		graphicData.addChild(got[0]);
		Geometry graphic = new Geometry();
		graphic.addChild(graphicData);
		ManualLayout2 inline = new ManualLayout2();
		inline.addChild(graphic);
		// Throws ClassCastException if the built part is not a ModelWrapper around a ChartPlot.
		return (ChartPlot) ((ModelWrapper) new ChartConverter(inline, new DocumentPart()).buildPart()).getTarget();
	}

	/**
	 * Axis ids 1 and 2 match the c:axId pair each chart lists and each axis's c:crossAx. The
	 * category axis crosses at 1.5 and the value axis at its maximum.
	 */
	static final String AXES = "<c:catAx><c:axId val='1'/><c:scaling/><c:axPos val='b'/><c:crossAx val='2'/>"
			+ "<c:crossesAt val='1.5'/></c:catAx><c:valAx><c:axId val='2'/><c:scaling/><c:axPos val='l'/>"
			+ "<c:crossAx val='1'/><c:crosses val='max'/></c:valAx>";

	/**
	 * A series named "Sales" through a string reference's cache, with the category and value
	 * markup put in as given.
	 */
	static String series(String cat, String val) {
		return "<c:ser><c:idx val='0'/><c:order val='0'/><c:tx><c:strRef><c:f>S!$B$1</c:f><c:strCache>"
				+ "<c:pt idx='0'><c:v>Sales</c:v></c:pt></c:strCache></c:strRef></c:tx>" + cat + val + "</c:ser>";
	}

	@Test
	public void aBarChartsSeriesKeepNumericCategoriesAsTheirTextAndTheAxesTheirCrossing() throws Exception {
		ChartPlot plot = convert("<c:barChart><c:barDir val='col'/><c:grouping val='clustered'/>"
				+ series("<c:cat><c:numRef><c:f>S!$A$2:$A$3</c:f><c:numCache><c:pt idx='0'><c:v>2019</c:v></c:pt>"
						+ "<c:pt idx='1'><c:v>2020</c:v></c:pt></c:numCache></c:numRef></c:cat>",
						"<c:val><c:numRef><c:f>S!$B$2:$B$3</c:f><c:numCache><c:pt idx='0'><c:v>3.5</c:v></c:pt>"
								+ "<c:pt idx='1'><c:v>7</c:v></c:pt></c:numCache></c:numRef></c:val>")
				+ "<c:axId val='1'/><c:axId val='2'/></c:barChart>" + AXES);
		assertEquals(ChartType.Column, ((ChartAxis2) plot).getGroupType());
		assertArrayEquals(new String[] { "Sales" }, plot.getTitle().seriesNames());
		// Numeric categories stay text, so 2019 is read as "2019", not a number.
		assertArrayEquals(new String[] { "2019", "2020" }, plot.getTitle().categoryNames());
		assertArrayEquals(new double[] { 3.5, 7 }, plot.getTitle().valueArrays()[0], 0);
		// As the assertions show, the first entry of getSeries() carries the value axis's crossing
		// (mode Max). The first of getGroups() carries the category axis's: no mode and the value
		// 1.5.
		CrossesAt valueAxis = plot.getSeries().get(0).crosses;
		assertEquals(Crosses.Mode.Max, valueAxis.mode);
		CrossesAt categoryAxis = plot.getGroups().get(0).crosses;
		assertNull(categoryAxis.mode);
		assertEquals(1.5, categoryAxis.value, 0);
	}

	@Test
	public void aLineChartsSeriesTakeTextCategoriesAndLiteralValues() throws Exception {
		ChartPlot plot = convert("<c:lineChart><c:grouping val='standard'/>"
				+ series("<c:cat><c:strRef><c:f>S!$A$2:$A$3</c:f><c:strCache><c:pt idx='0'><c:v>East</c:v></c:pt>"
						+ "<c:pt idx='1'><c:v>West</c:v></c:pt></c:strCache></c:strRef></c:cat>",
						"<c:val><c:numLit><c:pt idx='0'><c:v>1</c:v></c:pt><c:pt idx='1'><c:v>2.25</c:v></c:pt>"
								+ "</c:numLit></c:val>")
				+ "<c:axId val='1'/><c:axId val='2'/></c:lineChart>" + AXES);
		// A line chart converts to exactly ChartAxis3, not a subclass.
		assertEquals(ChartAxis3.class, plot.getClass());
		assertArrayEquals(new String[] { "East", "West" }, plot.getTitle().categoryNames());
		// Values come from a c:numLit with no cache, and 2.25 is kept exact.
		assertArrayEquals(new double[] { 1, 2.25 }, plot.getTitle().valueArrays()[0], 0);
	}
}
