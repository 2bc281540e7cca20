/*
 * Tests how a c:chart element and its plotArea children are parsed. The chart helper wraps the
 * given children in a c:chart root, parses them with ChartHandler, and returns the captured
 * PlotArea3. The tests then count the entries in the lists of that model's plotArea.
 */
package com.lanrobex.chart;

import static com.lanrobex.chart.ParseContextTest.parse;
import static com.lanrobex.chart.TrendlinePivotPieTest.NS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ChartPlotAreaTest {

	/**
	 * children must be well-formed c:-prefixed XML, because NS declares the prefix only on the
	 * wrapping root.
	 */
	static PlotArea3 chart(String children) throws Exception {
		final PlotArea3[] got = new PlotArea3[1];
		parse(new ChartHandler(new ChartHandler.ChartListener() {
			public void onModelReady(PlotArea3 plotArea) {
				got[0] = plotArea;
			}
		}, "chart"), "<c:chart" + NS + ">" + children + "</c:chart>");
		return got[0];
	}

	@Test
	public void aChartsPivotFormatsAndPlotAreaReachItsModel() throws Exception {
		PlotArea3 chart = chart("<c:pivotFmts><c:pivotFmt><c:idx val='0'/></c:pivotFmt>"
				+ "<c:pivotFmt><c:idx val='1'/></c:pivotFmt></c:pivotFmts><c:plotArea><c:barChart/></c:plotArea>");
		// The count of c:pivotFmt entries is kept in the trendLines list of pivotFmts.
		assertEquals(2, chart.pivotFmts.trendLines.size());
		assertEquals(1, chart.plotArea.barCharts.size());
	}

	@Test
	public void thePlotAreasChildrenLandInTheListOfTheirElement() throws Exception {
		// The input has one of most child kinds and two lineCharts, so each list count shows
		// exactly where its element landed.
		ChartContent plot = chart("<c:plotArea><c:layout/><c:areaChart/><c:lineChart/><c:lineChart/>"
				+ "<c:pieChart/><c:barChart/><c:bar3DChart/><c:bubbleChart/><c:catAx><c:axId val='1'/></c:catAx>"
				+ "<c:valAx><c:axId val='2'/></c:valAx><c:serAx><c:axId val='3'/></c:serAx><c:dateAx/>"
				+ "<c:dTable/><c:spPr/></c:plotArea>").plotArea;
		assertNotNull(plot.layout);
		assertEquals(1, plot.areaCharts.size());
		assertEquals(2, plot.lineCharts.size());
		assertEquals(1, plot.pieCharts.size());
		assertEquals(1, plot.barCharts.size());
		assertEquals(1, plot.bar3DCharts.size());
		assertEquals(1, plot.bubbleCharts.size());
		assertEquals(1, plot.valueAxes.size());
		assertEquals(1, plot.dateAxes.size());
		assertNotNull(plot.dataTable);
		assertNotNull(plot.shapeProperties);
		// The input has no area3DChart or scatterChart, so both lists stay empty. This also shows
		// that areaChart does not land in area3DCharts.
		assertTrue(plot.area3DCharts.isEmpty() && plot.scatterCharts.isEmpty());
	}

	@Test
	public void catAxAndSerAxBothChartAxesAreToldApartByName() throws Exception {
		// serAx comes before the catAx elements and shares their content. Only the tag name
		// decides which list each one lands in.
		ChartContent plot = chart("<c:plotArea><c:serAx><c:axId val='3'/></c:serAx><c:catAx><c:axId val='1'/></c:catAx>"
				+ "<c:catAx><c:axId val='2'/></c:catAx></c:plotArea>").plotArea;
		assertEquals(2, plot.categoryAxes.size());
		assertEquals(1, plot.seriesAxes.size());
		assertEquals("serAx", plot.seriesAxes.get(0).tagName);
	}
}
