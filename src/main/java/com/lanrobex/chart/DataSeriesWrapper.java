/*
 * Wraps a PieProperty as a series and forwards its pie settings under other getter names. For
 * example, getIndex returns the hole size, getTotal the first-slice angle and getCount the split
 * position. Every getter casts the stored properties on each call, so the constructor's
 * PieProperty type is what keeps those casts valid.
 */
package com.lanrobex.chart;

import java.util.List;

public class DataSeriesWrapper extends SeriesWrapper {
	public DataSeriesWrapper(PieProperty data) {
		super(data);
	}

	public final SecondPlotType getAxis()
	{
		return ((PieProperty)this.properties).getChartType();
	}

	public final int getIndex()
	{
		return ((PieProperty)this.properties).getHoleSize();
	}

	public final SplitType getValues()
	{
		return ((PieProperty)this.properties).getFirstSliceMode();
	}

	public final double getTotal()
	{
		return ((PieProperty)this.properties).getFirstSliceAngle();
	}

	public final List<Integer> getIndices()
	{
		return ((PieProperty)this.properties).getExplosions();
	}

	public final int getCount()
	{
		return ((PieProperty)this.properties).getSplitPosition();
	}

	@Override
	public final FlagProperty getSeries()
	{
		return (PieProperty)this.properties;
	}
}
