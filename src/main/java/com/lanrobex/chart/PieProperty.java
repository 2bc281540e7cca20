/*
 * Adds pie settings to a flag property: chart type, hole size, first slice mode and angle,
 * per-slice explosions and split position. The builder only stores values. buildPieProperty copies
 * the flag fields through the parent builder before setting these, and build3 is overridden so the
 * generic buildPlot path returns a PieProperty. Each getter turns a missing value into a fixed
 * default.
 */
package com.lanrobex.chart;

import java.util.ArrayList;
import java.util.List;

public final class PieProperty extends FlagProperty {

	public static class PieBuilder extends FlagBuilder {
		private EnumValue<SecondPlotType> chartType;
		private Angle holeSize;
		private EnumValue<SplitType> firstSliceMode;
		private DoubleValue2 firstSliceAngle;
		private List<Angle> explosions;
		private Angle splitPosition;

		@Override
		public final FlagProperty build3() {
			return buildPieProperty();
		}

		public final PieBuilder setChartType(EnumValue<SecondPlotType> chartType) {
			this.chartType = chartType;
			return this;
		}

		public final PieBuilder setHoleSize(Angle holeSize) {
			this.holeSize = holeSize;
			return this;
		}

		public final PieBuilder setFirstSliceMode(EnumValue<SplitType> firstSliceMode) {
			this.firstSliceMode = firstSliceMode;
			return this;
		}

		public final PieBuilder setFirstSliceAngle(DoubleValue2 firstSliceAngle) {
			this.firstSliceAngle = firstSliceAngle;
			return this;
		}

		/**
		 * Keeps the caller's list by reference, so later edits to that list show up in every
		 * property built from this builder, including ones already built.
		 */
		public final PieBuilder setExplosions(List<Angle> explosions) {
			this.explosions = explosions;
			return this;
		}

		public final PieBuilder setSplitPosition(Angle splitPosition) {
			this.splitPosition = splitPosition;
			return this;
		}

		public final PieProperty buildPieProperty() {
			PieProperty a = new PieProperty();
			super.copyTo(a);

			a.chartType = chartType;
			a.holeSize = holeSize;
			a.firstSliceMode = firstSliceMode;
			a.firstSliceAngle = firstSliceAngle;
			a.explosions = explosions;
			a.splitPosition = splitPosition;
			return a;
		}

	}

	private EnumValue<SecondPlotType> chartType;
	private Angle holeSize;
	private EnumValue<SplitType> firstSliceMode;
	private DoubleValue2 firstSliceAngle;
	private List<Angle> explosions;
	private Angle splitPosition;

	/**
	 * Unset values fall back to defaults in these getters: SecondPlotType.Pie, hole size 150,
	 * SplitType.Auto, angle 0 and split position 75. No default is stored back into the field.
	 */
	public final SecondPlotType getChartType() {
		return chartType != null ? chartType.getValue() : SecondPlotType.Pie;
	}

	public final int getHoleSize() {
		return holeSize != null ? holeSize.intValue() : 150;
	}

	public final SplitType getFirstSliceMode() {
		return firstSliceMode != null ? firstSliceMode.getValue() : SplitType.Auto;
	}

	public final double getFirstSliceAngle() {
		return firstSliceAngle != null ? firstSliceAngle.getValue() : 0;
	}

	/**
	 * Returns a new list on each call, holding each Angle's intValue, so edits to the result do
	 * not reach the stored list. With no explosions set it returns an empty list rather than null,
	 * and a null element throws on intValue.
	 */
	public final List<Integer> getExplosions() {
		List<Integer> v = new ArrayList<Integer>();
		if (explosions != null) {
			for (Angle v2 : this.explosions) {
				v.add(v2.intValue());
			}
			return v;
		} else {
			return v;
		}
	}

	public final int getSplitPosition() {
		return splitPosition != null ? splitPosition.intValue() : 75;
	}

}
