package com.lanrobex.chart;

/**
 * The base of the chart builders (ChartPlot.ChartPlotBuilder and its kinds): the object properties
 * of ObjectProperties.Builder, built into a ChartObject of the builder's kind.
 */
public abstract class ChartObjectBuilder extends ObjectProperties.Builder {

	@Override
	public abstract ChartObject build();
}
