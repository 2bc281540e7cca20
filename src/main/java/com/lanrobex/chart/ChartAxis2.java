/*
 * Describes one chart axis on top of the group-plot data and is built only through
 * ChartAxisBuilder, which fills the inherited fields with copyTo and then sets the axis fields. An
 * unset rotation or offset reads as a fixed default, but the two axis ids have no default and
 * throw when missing. The find methods scan the plot's series and groups lists and match each
 * entry's axis id against either of this axis's two ids.
 */
package com.lanrobex.chart;

import java.util.List;

public final class ChartAxis2 extends ChartGroupPlot {

	public static class ChartAxisBuilder extends ChartGroupPlotBuilder {
		private ChartAxis2 parentAxis;
		private ChartAxis2 crossAxis;
		private Angle rotation;
		private Angle offset;
		private Angle firstAxisId;
		private Angle secondAxisId;

		@Override
		public final ChartGroupPlot buildGroupPlot() {
			// Overriding this hook makes the inherited chain (build, buildPlot, buildGroupPlot)
			// end here, so a generic build() call on this builder returns a ChartAxis2.
			return buildAxis();
		}

		public final ChartAxisBuilder setRotation(Angle rotation) {
			this.rotation = rotation;
			return this;
		}

		public final ChartAxisBuilder setOffset(Angle offset) {
			this.offset = offset;
			return this;
		}

		public final ChartAxisBuilder setAxisIds(final Angle firstAxisId,
				final Angle secondAxisId) {
			this.firstAxisId = firstAxisId;
			this.secondAxisId = secondAxisId;
			return this;
		}

		public final ChartAxisBuilder setParentAxis(
				final ChartAxis2 parentAxis) {
			this.parentAxis = parentAxis;
			return this;
		}

		public final ChartAxisBuilder setCrossAxis(final ChartAxis2 crossAxis) {
			this.crossAxis = crossAxis;
			return this;
		}

		public final ChartAxis2 buildAxis() {
			ChartAxis2 result = new ChartAxis2();
			// Runs first so the base plot and group fields are set before the axis fields. It
			// resolves to the ChartGroupPlot overload, which in turn copies the ChartPlot fields.
			super.copyTo(result);
			result.rotation = rotation;
			result.offset = offset;
			result.firstAxisId = firstAxisId;
			result.secondAxisId = secondAxisId;
			result.parentAxis = parentAxis;
			result.crossAxis = crossAxis;
			return result;
		}

	}

	/** 表示轴的旋转属性 */
	private Angle rotation;
	/** 表示轴的偏移量 */
	private Angle offset;

	private Angle firstAxisId;
	private Angle secondAxisId;

	private ChartAxis2 parentAxis;
	private ChartAxis2 crossAxis;

	/**
	 * 返回旋转属性, 未设置时为150.
	 */
	public final int getRotation() {
		// An unset rotation reads as 150, and a set one as its intValue.
		return rotation == null ? 150 : rotation.intValue();
	}

	/**
	 * 返回偏移量, 未设置时为0. 在这里不进行转换.
	 */
	public final int getOffset() {
		return offset == null ? 0 : offset.intValue();
	}

	/** 第一个坐标轴的id */
	private int getFirstAxisId() {
		// A missing id fails here at lookup time rather than at build time, because buildAxis
		// accepts nulls.
		if (firstAxisId == null) {
			throw new RuntimeException("Axis id can't be empty");
		}
		return firstAxisId.intValue();
	}

	private int getSecondAxisId() {
		if (secondAxisId == null) {
			throw new RuntimeException("Axis id can't be empty");
		}
		return secondAxisId.intValue();
	}

	/**
	 * 找到在这个坐标轴上的系列, 有多个时返回最后一个.
	 */
	public final LineChart findSeriesOnAxis() {
		LineChart result = null;
		List<LineChart> listSeries = getSeries();
		if (listSeries != null) {
			// Each series is tested against the first id and then the second. Because ||
			// short-circuits, a null second id only throws when the first id does not match. A
			// null or empty list returns null without reading either id. Later matches overwrite
			// earlier ones, so with matches at positions 0 and 2 the result is the series at 2.
			for (LineChart series : listSeries) {
				// 比较两个id
				if (getFirstAxisId() == series.getAxisId()
						|| getSecondAxisId() == series.getAxisId()) {
					result = series;
				}
			}
		}
		return result;
	}

	/**
	 * @return 找到在这个坐标轴上的系列组, 有多个时返回最后一个.
	 */
	public final BarSeriesStyle findGroupOnAxis() {
		BarSeriesStyle result = null;
		List<BarSeriesStyle> listSeries = getGroups();
		if (listSeries != null) {
			// Uses the same matching as findSeriesOnAxis, applied to the groups list, so the last
			// matching group wins.
			for (BarSeriesStyle series : listSeries) {
				// 比较两个id
				if (getFirstAxisId() == series.getAxisId()
						|| getSecondAxisId() == series.getAxisId()) {
					result = series;
				}
			}
		}
		return result;
	}

	/** 获得这条坐标轴上的父坐标轴 */
	public final ChartAxis2 getParentAxis() {
		return parentAxis;
	}

	/** 获得这个坐标轴所跨越的坐标轴 */
	public final ChartAxis2 getCrossAxis() {
		return crossAxis;
	}

}
