package com.lanrobex.chart;

import java.util.List;

/**
 * One series of a c:pieChart (its slices), as ChartConverter builds it for the pie view: beside
 * the values and names, how far the slices stand out and the format of single points.
 */
public class PieSeriesData extends SeriesData2 {
	public IntProperty explosion;
	public List<DataPointFormat> dataPoints;

	public PieSeriesData(int index, int count) {
		super(index, count);
	}

	/**
	 * The series' c:explosion in percent of the radius (0 when absent): the pie views shrink every
	 * slice by it and move a slice without its own c:dPt out by it.
	 */
	public final int getHoleSize() {
		return explosion != null ? explosion.getValue() : 0;
	}

	/**
	 * The format of the point whose index is index (its c:dPt), or null when it has none.
	 */
	public final DataPointFormat getDataPoint(int index) {
		if (dataPoints != null) {
			for (DataPointFormat point : dataPoints) {
				if (point.index == index) {
					return point;
				}
			}
		}
		return null;
	}

	public static final class Builder extends SeriesData2.Builder<PieSeriesData> {
		public IntProperty explosion;
		public List<DataPointFormat> dataPoints;

		public Builder(int index, int count) {
			super(index, count);
		}

		@Override
		public PieSeriesData create(int index, int count) {
			PieSeriesData data = new PieSeriesData(index, count);
			data.explosion = explosion;
			data.dataPoints = dataPoints;
			return data;
		}
	}
}
