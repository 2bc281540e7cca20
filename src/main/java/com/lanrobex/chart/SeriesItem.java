package com.lanrobex.chart;

/**
 * A series of a chart's view model, as the chart views read it from its SeriesList: the bounds of
 * its values.
 */
public interface SeriesItem {
	double max();

	double min();
}
