package com.lanrobex.chart;

/**
 * An axis of a chart's plot area (c:valAx, c:catAx, c:serAx, c:dateAx): its id, the id of the
 * axis it crosses, its side, and the scale it lays the plotted series out on (buildChart).
 */
public abstract class BaseChart {

	/** c:axId */
	private final int axisId;
	/** c:crossAx: the id of the axis this one crosses. */
	public final int crossAxisId;
	public final AxisDefinition.Position side;
	/** Lays a value scale out for the series; a value axis's scale takes in zero. */
	protected final ScaleLayout layout = new ScaleLayout(true);

	protected BaseChart(int index, int count, AxisDefinition.Position options) {
		this.axisId = index;
		this.crossAxisId = count;
		this.side = options;
	}

	public final int getAxisId() {
		return axisId;
	}

	/** The scale (its least and greatest value and ticks) of the series plotted on this axis. */
	public abstract ChartStyles.Builder buildChart(SeriesList series);

	/**
	 * Builds an axis of the kind create makes; the subclasses' setters write into chart.
	 */
	public abstract static class Builder {

		protected final BaseChart chart;

		public Builder(int index, int count, AxisDefinition.Position options) {
			chart = create(index, count, options);
		}

		protected abstract BaseChart create(int index, int count, AxisDefinition.Position options);

		public BaseChart build() {
			return chart;
		}
	}
}
