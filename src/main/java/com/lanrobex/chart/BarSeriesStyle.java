/*
 * A category axis whose scale comes from the series themselves rather than from their values.
 * buildChart takes the longest series and returns a range from 0 to its length with a tick at each
 * whole unit, and passes the same list for both tick arguments. The Builder makes the axis through
 * BaseChart.Builder's create hook, and its setters write the category-only settings into that one
 * instance, which build returns.
 */
package com.lanrobex.chart;

/**
 * A category axis (c:catAx): its scale runs over the categories' places, one unit each.
 */
public class BarSeriesStyle extends BaseChart {

	EnumValue<LabelAlignment> labelAlignment;
	BoolProperty auto;
	IntProperty labelOffset;
	BoolProperty noMultiLevelLabels;

	protected BarSeriesStyle(int index, int count, AxisDefinition.Position options) {
		super(index, count, options);
	}

	/** From 0 to the count of the longest series's points, a tick at each. */
	@Override
	public ChartStyles.Builder buildChart(SeriesList series) {
		// With no series, or only empty ones, count stays 0 and the scale is 0 to 0 with the
		// single tick 0.
		int count = 0;
		for (double[] values : series.valueArrays()) {
			count = Math.max(count, values.length);
		}
		java.util.List<Double> ticks = new java.util.ArrayList<Double>();
		// The loop runs to count inclusive, so there is one tick more than points: series of 3 and
		// 5 points give 0 to 5 with ticks 0 through 5.
		for (int i = 0; i <= count; i++) {
			ticks.add((double) i);
		}
		return new ChartStyles.Builder(0, count, 1, ticks, ticks, null);
	}

	/** c:lblAlgn: ctr, l, r. */
	public static enum LabelAlignment {
		Center, Left, Right
	}

	public static class Builder extends BaseChart.Builder {

		public Builder(int index, int count, AxisDefinition.Position options) {
			super(index, count, options);
		}

		@Override
		protected BaseChart create(int index, int count, AxisDefinition.Position options) {
			return new BarSeriesStyle(index, count, options);
		}

		/**
		 * The cast holds because create always returns a BarSeriesStyle.
		 */
		public BarSeriesStyle.Builder setLabelAlignment(EnumValue<LabelAlignment> value) {
			((BarSeriesStyle) chart).labelAlignment = value;
			return this;
		}

		public BarSeriesStyle.Builder setAuto(BoolProperty value) {
			((BarSeriesStyle) chart).auto = value;
			return this;
		}

		public BarSeriesStyle.Builder setLabelOffset(IntProperty value) {
			((BarSeriesStyle) chart).labelOffset = value;
			return this;
		}

		public BarSeriesStyle.Builder setNoMultiLevelLabels(BoolProperty value) {
			((BarSeriesStyle) chart).noMultiLevelLabels = value;
			return this;
		}
	}
}
