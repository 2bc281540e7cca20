package com.lanrobex.chart;

public final class LineChart extends BaseChart {

	EnumValue<Placement> markers;
	DoubleValue2 lowerBound;
	DoubleValue2 upperBound;
	/** The scaling's log base (key 3301), null for a linear scale. */
	DoubleValue2 logBase;
	Zone zone;

	protected LineChart(int index, int count, AxisDefinition.Position options) {
		super(index, count, options);
	}
	
	/**
	 * A log base gives a logarithmic scale (its bounds left aside); else picks the layout call by
	 * which bounds are set. The four branches cover every combination, so the final else is never
	 * reached.
	 */
	@Override
	public ChartStyles.Builder buildChart(SeriesList series) {
		if (logBase != null) {
			return ScaleLayout.logBuilder(series, logBase.getValue());
		} else if (lowerBound == null && upperBound == null) {
			return layout.builder(series);
		} else if (lowerBound != null && upperBound == null) {
			return layout.builderWithLower(series, lowerBound.getValue());
		} else if (lowerBound == null && upperBound != null) {
			return layout.builderWithUpper(series, upperBound.getValue());
		} else if (lowerBound != null && upperBound != null) {
			return layout.builderWithBounds(series, lowerBound.getValue(), upperBound.getValue());
		} else {
			throw new IllegalStateException("Unreachable State");
		}
	}

	/**
	 * A value axis crosses the category axis at a category, counted from 1: c:crossesAt, or 0 (the
	 * start edge) for autoZero, min or neither, or one past the last category (the far edge) for
	 * max.
	 */
	@Override
	public double getValueOffset(SeriesList series) {
		if (crosses != null && crosses.mode == null) {
			return crosses.value;
		}
		if (crosses == null || crosses.mode != Crosses.Mode.Max) {
			return 0;
		}
		int count = 0;
		for (double[] values : series.valueArrays()) {
			count = Math.max(count, values.length);
		}
		return count + 1;
	}

	/**
	 * Options for line markers
	 */
	public static enum Placement {
		Between,
		
		MidpointOfCategory
	}

	/**
	 * Builder for line charts
	 *
	 */
	public final static class Builder extends BaseChart.Builder{

		public Builder(int index, int count, AxisDefinition.Position options) {
			super(index, count, options);
		}

		@Override
		protected BaseChart create(int index, int count,
				AxisDefinition.Position options) {
			return new LineChart(index, count, options);
		}
		
		/**
		 * Like the other setters, this writes into the chart held by the base builder and relies
		 * on it being the LineChart made by create.
		 */
		public LineChart.Builder setMarkers(EnumValue<Placement> value) {
			((LineChart)chart).markers = value;
			return this;
		}

		/** The scaling's minimum (key 3304) and maximum (3303) bound the scale, its log base (3301) makes it logarithmic. */
		@Override
		public LineChart.Builder setScaling(ScalingProperties scaling) {
			super.setScaling(scaling);
			((LineChart)chart).logBase = (DoubleValue2) scaling.get(3301);
			((LineChart)chart).lowerBound = (DoubleValue2) scaling.get(3304);
			((LineChart)chart).upperBound = (DoubleValue2) scaling.get(3303);
			return this;
		}

		public LineChart.Builder setLowerBound(DoubleValue2 lowerBound) {
			((LineChart)chart).lowerBound = lowerBound;
			return this;
		}

		public LineChart.Builder setUpperBound(DoubleValue2 upperBound) {
			((LineChart)chart).upperBound = upperBound;
			return this;
		}

		public LineChart.Builder setDisplayUnits(Zone zone) {
			((LineChart)chart).zone = zone;
			return this;
		}
		
	}
}
