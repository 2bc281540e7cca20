/*
 * Exposes an IndexProperty through the series wrapper, returning its index as the bar count and
 * the property itself as the series.
 */
package com.lanrobex.chart;

public class BarSeriesWrapper extends SeriesWrapper {
	public BarSeriesWrapper(IndexProperty bar) {
		super(bar);
	}

	public final int getBarCount()
	{
		return ((IndexProperty)this.properties).getIndex();
	}

	@Override
	public final FlagProperty getSeries()
	{
		return (IndexProperty)this.properties;
	}

}
