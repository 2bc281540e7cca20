package com.lanrobex.chart;

/**
 * One series of a c:barChart (bars or columns), as ChartConverter builds it for the chart views.
 */
public class BarSeriesData extends SeriesData2 {
	public BarSeriesData(int index, int count) {
		super(index, count);
	}

	public static final class Builder extends SeriesData2.Builder<BarSeriesData> {
		public Builder(int index, int count) {
			super(index, count);
		}

		@Override
		public BarSeriesData create(int index, int count) {
			return new BarSeriesData(index, count);
		}
	}
}
