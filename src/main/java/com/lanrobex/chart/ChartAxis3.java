/*
 * Describes a chart axis, built through a fluent builder, and finds which series or bar group in
 * the inherited lists is tied to this axis. The builder's setters only store values.
 * buildChartAxis creates the axis, lets the element and plot builders copy their fields, then
 * copies the axis fields by reference. Both lookup methods compare the axis's two stored ids
 * against each entry's axis id, so the ids must be set before either lookup runs over a non-empty
 * list.
 */
package com.lanrobex.chart;

import java.util.List;

import javax.annotation.Nullable;

public final class ChartAxis3 extends ChartElement2 {
	/**
	 * The builder can be reused, but each axis it builds shares the same property objects with the
	 * builder and with every other axis built from it.
	 */
	public static class ChartAxisBuilder extends ChartElementBuilder {
		private BoolProperty hasGridlines;
		private AxisSettings gridlineFill;
		private LineProperty gridlineStyle;
		private BoolProperty tickLabelsVisible;
		private Angle tickCount;
		private AxisSettings tickFill;
		private LineProperty tickStyle;
		private AxisSettings labelFill;
		private LineProperty labelStyle;
		private BoolProperty reversed;
		private BoolProperty logScale;

		private Angle firstAxisId;
		private Angle secondAxisId;
		private ChartAxis3 primaryAxis;
		private ChartAxis3 secondaryAxis;

		@Override
		public final ChartElement2 build2() {
			return buildChartAxis();
		}

		public final ChartAxisBuilder setHasGridlines(BoolProperty hasGridlines) {
			this.hasGridlines = hasGridlines;
			return this;
		}

		public final ChartAxisBuilder setGridlineFill(AxisSettings gridlineFill) {
			this.gridlineFill = gridlineFill;
			return this;
		}

		public final ChartAxisBuilder setGridlineStyle(LineProperty gridlineStyle) {
			this.gridlineStyle = gridlineStyle;
			return this;
		}

		public final ChartAxisBuilder setTickLabelsVisible(BoolProperty tickLabelsVisible) {
			this.tickLabelsVisible = tickLabelsVisible;
			return this;
		}

		public final ChartAxisBuilder setTickFill(AxisSettings tickFill) {
			this.tickFill = tickFill;
			return this;
		}

		public final ChartAxisBuilder setTickStyle(LineProperty tickStyle) {
			this.tickStyle = tickStyle;
			return this;
		}

		public final ChartAxisBuilder setLabelFill(AxisSettings labelFill) {
			this.labelFill = labelFill;
			return this;
		}

		public final ChartAxisBuilder setLabelStyle(LineProperty labelStyle) {
			this.labelStyle = labelStyle;
			return this;
		}

		public final ChartAxisBuilder setReversed(BoolProperty reversed) {
			this.reversed = reversed;
			return this;
		}

		public final ChartAxisBuilder setLogScale(BoolProperty logScale) {
			this.logScale = logScale;
			return this;
		}

		public final ChartAxisBuilder setTickCount(Angle tickCount) {
			this.tickCount = tickCount;
			return this;
		}

		/**
		 * Both ids are set together. Either may be null here, and a null only fails later, when
		 * getFirstAxisId or getSecondAxisId reads it.
		 */
		public final ChartAxisBuilder setAxisIds(Angle first, Angle second) {
			this.firstAxisId = first;
			this.secondAxisId = second;
			return this;
		}

		public final ChartAxisBuilder setPrimaryAxis(ChartAxis3 axis) {
			this.primaryAxis = axis;
			return this;
		}

		public final ChartAxisBuilder setSecondaryAxis(ChartAxis3 axis) {
			this.secondaryAxis = axis;
			return this;
		}

		public final ChartAxis3 buildChartAxis() {
			ChartAxis3 a = new ChartAxis3();
			// Copies chartPart, visible, fill and lineStyle, plus the plot builder's fields,
			// before the axis-specific fields below are set.
			super.copyTo(a);

			a.hasGridlines = hasGridlines;
			a.gridlineFill = gridlineFill;
			a.gridlineStyle = gridlineStyle;

			a.tickLabelsVisible = tickLabelsVisible;
			a.tickCount = tickCount;
			a.tickFill = tickFill;
			a.tickStyle = tickStyle;

			a.labelFill = labelFill;
			a.labelStyle = labelStyle;

			a.reversed = reversed;
			a.logScale = logScale;

			a.firstAxisId = firstAxisId;
			a.secondAxisId = secondAxisId;
			a.primaryAxis = primaryAxis;
			a.secondaryAxis = secondaryAxis;

			return a;
		}
	}

	/**
	 * Links to other axes, set only through the builder; nothing here checks that they differ from
	 * this axis.
	 */
	private ChartAxis3 primaryAxis;
	private ChartAxis3 secondaryAxis;

	private BoolProperty hasGridlines;
	private AxisSettings gridlineFill;
	private LineProperty gridlineStyle;

	private BoolProperty tickLabelsVisible;
	private Angle tickCount;
	private AxisSettings tickFill;
	private LineProperty tickStyle;

	private AxisSettings labelFill;
	private LineProperty labelStyle;

	private BoolProperty reversed;
	private BoolProperty logScale;
	private Angle firstAxisId;

	private Angle secondAxisId;

	public final ChartAxis3 getPrimaryAxis() {
		return primaryAxis;
	}

	public final ChartAxis3 getSecondaryAxis() {
		return secondaryAxis;
	}

	/**
	 * A null id throws a RuntimeException instead of giving a default, so the lookups fail on an
	 * axis built without setAxisIds.
	 */
	private int getFirstAxisId() {
		if (firstAxisId == null) {
			throw new RuntimeException("Axis id can't be empty");
		} else {
			return firstAxisId.intValue();
		}
	}

	private int getSecondAxisId() {
		if (secondAxisId == null) {
			throw new RuntimeException("Axis id can't be empty");
		} else {
			return secondAxisId.intValue();
		}
	}

	/**
	 * Scans the whole inherited series list without stopping, so the last match wins: with ids 5
	 * and 7 and series axis ids 7, 3, 5, it returns the third series. A null or empty list returns
	 * null without reading the ids. The second id is read only when the first does not match, so a
	 * missing second id throws only on an entry that misses the first.
	 */
	@Nullable
	public final LineChart findMatchingSeries() {
		List<LineChart> seriesList = this.series;
		LineChart v = null;
		if (series != null) {
			for (LineChart c : seriesList) {
				if (this.getFirstAxisId() == c.getAxisId() || this.getSecondAxisId() == c.getAxisId()) {
					v = c;
				}
			}
		}
		return v;
	}

	/**
	 * Runs the same scan over the inherited groups list and returns the last matching bar group,
	 * or null.
	 */
	@Nullable
	public final BarSeriesStyle findMatchingRange() {
		List<BarSeriesStyle> groupList = this.groups;
		BarSeriesStyle v = null;
		if (this.groups != null) {
			for (BarSeriesStyle c : groupList) {
				if (this.getFirstAxisId() == c.getAxisId() || this.getSecondAxisId() == c.getAxisId()) {
					v = c;
				}
			}
		}
		return v;
	}




}
