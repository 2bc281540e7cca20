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
	/** The scaling's orientation (key 3302): MinMax unless the scaling says maxMin. */
	public EnumValue<ChartStyles.ScaleMode> position = EnumValue.of(ChartStyles.ScaleMode.MinMax);
	boolean deleted;
	/** c:numFmt's formatCode. */
	String numberFormat;
	AxisSettings majorGridlinesFill;
	/** Null when the axis has no major gridlines. */
	LineProperty majorGridlinesLine;
	AxisSettings minorGridlinesFill;
	LineProperty minorGridlinesLine;
	ChartStyles.TickStyle majorTickMark;
	ChartStyles.TickStyle minorTickMark;
	AxisSettings shapeFill;
	LineProperty shapeLine;
	CharacterProperties textProperties;
	DoubleValue2 majorUnit;
	DoubleValue2 minorUnit;
	IntProperty tickLabelSkip;
	IntProperty tickMarkSkip;
	/** c:crosses or c:crossesAt; null when the axis names neither. */
	CrossesAt crosses;
	/** c:tickLblPos; null when absent. */
	TickLabelPosition tickLabelPosition;

	/** c:tickLblPos: high, low, nextTo, none. */
	public static enum TickLabelPosition {
		High, Low, NextTo, None
	}

	protected BaseChart(int index, int count, AxisDefinition.Position options) {
		this.axisId = index;
		this.crossAxisId = count;
		this.side = options;
	}

	public final int getAxisId() {
		return axisId;
	}

	/** The major tick marks. */
	public ChartStyles.TickStyle getTickStyle() {
		return majorTickMark;
	}

	/** The minor tick marks. */
	public ChartStyles.TickStyle getSecondaryTickStyle() {
		return minorTickMark;
	}

	/** The axis line. */
	public LineProperty getLineStyle() {
		return shapeLine;
	}

	/** The major gridlines' line. */
	public LineProperty getGridlineFill() {
		return majorGridlinesLine;
	}

	public boolean hasGridlines() {
		return majorGridlinesLine != null;
	}

	public boolean hasMinorGridlines() {
		return minorGridlinesLine != null;
	}

	/** 1 for a minMax axis, which runs from its minimum, -1 for a maxMin one. */
	public int getDirection() {
		return position.getValue() == ChartStyles.ScaleMode.MaxMin ? -1 : 1;
	}

	/**
	 * Where this axis crosses the value axis it crosses, as a value of that axis: c:crossesAt, or
	 * the value scale's least or greatest, or for autoZero (and when the axis names neither) zero
	 * brought into the scale. The scale is the series' own, the value axis's bounds left aside.
	 */
	public double getValueOffset(SeriesList series) {
		if (crosses != null && crosses.mode == null) {
			return crosses.value;
		}
		ChartStyles.Builder scale = layout.builder(series);
		switch (crosses == null ? Crosses.Mode.AutoZero : crosses.mode) {
		case Min:
			return scale.getMin();
		case Max:
			return scale.getMax();
		default:
			return Math.max(scale.getMin(), Math.min(0, scale.getMax()));
		}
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

		public Builder setTickLabelSkip(IntProperty skip) {
			chart.tickLabelSkip = skip;
			return this;
		}

		public Builder setTickMarkSkip(IntProperty skip) {
			chart.tickMarkSkip = skip;
			return this;
		}

		/** Takes the orientation (key 3302) from the scaling, if it has one. */
		@SuppressWarnings("unchecked")
		public Builder setScaling(ScalingProperties scaling) {
			ChartValue orientation = scaling.get(3302);
			if (orientation != null) {
				chart.position = (EnumValue<ChartStyles.ScaleMode>) orientation;
			}
			return this;
		}

		public Builder setDeleted(boolean deleted) {
			chart.deleted = deleted;
			return this;
		}

		public Builder setMajorGridlinesFill(AxisSettings fill) {
			chart.majorGridlinesFill = fill;
			return this;
		}

		public Builder setMajorGridlinesLine(LineProperty line) {
			chart.majorGridlinesLine = line;
			return this;
		}

		public Builder setMinorGridlinesFill(AxisSettings fill) {
			chart.minorGridlinesFill = fill;
			return this;
		}

		public Builder setMinorGridlinesLine(LineProperty line) {
			chart.minorGridlinesLine = line;
			return this;
		}

		public Builder setNumberFormat(String format) {
			chart.numberFormat = format;
			return this;
		}

		public Builder setMajorTickMark(ChartStyles.TickStyle style) {
			chart.majorTickMark = style;
			return this;
		}

		public Builder setMinorTickMark(ChartStyles.TickStyle style) {
			chart.minorTickMark = style;
			return this;
		}

		public Builder setShapeFill(AxisSettings fill) {
			chart.shapeFill = fill;
			return this;
		}

		public Builder setShapeLine(LineProperty line) {
			chart.shapeLine = line;
			return this;
		}

		public Builder setTextProperties(CharacterProperties properties) {
			chart.textProperties = properties;
			return this;
		}

		public Builder setCrosses(CrossesAt crosses) {
			chart.crosses = crosses;
			return this;
		}

		public Builder setTickLabelPosition(TickLabelPosition position) {
			chart.tickLabelPosition = position;
			return this;
		}

		public Builder setMajorUnit(DoubleValue2 unit) {
			chart.majorUnit = unit;
			return this;
		}

		public Builder setMinorUnit(DoubleValue2 unit) {
			chart.minorUnit = unit;
			return this;
		}

		public BaseChart build() {
			return chart;
		}
	}
}
