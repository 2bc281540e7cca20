package com.lanrobex.chart;

/**
 * The properties of a chart as a converted object (ChartPlot and its kinds); a ChartObjectBuilder
 * makes one.
 */
public class ChartObject extends ObjectProperties {

	protected ChartObject() {
	}
}
