package com.lanrobex.chart;

/**
 * One series of a c:lineChart, as ChartConverter builds it for the chart views.
 */
public class LineSeriesData extends SeriesData2 {
	public LineSeriesData(int index, int count) {
		super(index, count);
	}

	public static final class Builder extends SeriesData2.Builder<LineSeriesData> {
		public Builder(int index, int count) {
			super(index, count);
		}

		@Override
		public LineSeriesData create(int index, int count) {
			return new LineSeriesData(index, count);
		}
	}
}
