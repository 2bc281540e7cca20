/*
 * Wraps a FlagProperty series. getTarget returns getSeries, so subclasses that narrow getSeries
 * also change the target.
 */
package com.lanrobex.chart;

public class SeriesWrapper extends ModelWrapper {

	public SeriesWrapper(FlagProperty series) {
		super(series);
	}

	@Override
	public final ChartPlot getTarget() {
		return getSeries();
	}

	public FlagProperty getSeries()
	{
		return (FlagProperty)this.properties;
	}

}
