package com.lanrobex.chart;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays an axis's scale out over the values of the series plotted on it: the least and greatest
 * value rounded out to a major unit of 1, 2 or 5 times a power of ten (about five steps), or the
 * bounds the axis sets; its ticks every unit from the least to the greatest, five minor ticks to
 * a unit. A logarithmic axis's scale runs over powers of its base (logBuilder).
 */
public final class ScaleLayout {

	/** A value axis's scale runs from or to zero; a scatter chart's fits its values. */
	private final boolean fromZero;

	public ScaleLayout(boolean fromZero) {
		this.fromZero = fromZero;
	}

	public ChartStyles.Builder builder(SeriesList series) {
		return builderWithBounds(series, Double.NaN, Double.NaN);
	}

	public ChartStyles.Builder builderWithLower(SeriesList series, double lower) {
		return builderWithBounds(series, lower, Double.NaN);
	}

	public ChartStyles.Builder builderWithUpper(SeriesList series, double upper) {
		return builderWithBounds(series, Double.NaN, upper);
	}

	/** The scale of a scatter chart's values, not stretched to zero. */
	public static ChartStyles.Builder scatterBuilder(SeriesList series) {
		return new ScaleLayout(false).builder(series);
	}

	/** Bounds given as NaN are taken from the values. */
	public ChartStyles.Builder builderWithBounds(SeriesList series, double lower, double upper) {
		double min = Double.POSITIVE_INFINITY;
		double max = Double.NEGATIVE_INFINITY;
		for (double[] values : series.valueArrays()) {
			for (double v : values) {
				min = Math.min(min, v);
				max = Math.max(max, v);
			}
		}
		if (min > max) {
			min = 0;
			max = 1;
		}
		if (fromZero) {
			min = Math.min(min, 0);
			max = Math.max(max, 0);
		}
		if (!Double.isNaN(lower)) {
			min = lower;
		}
		if (!Double.isNaN(upper)) {
			max = upper;
		}
		double unit = unit(max - min);
		if (Double.isNaN(lower)) {
			min = Math.floor(min / unit) * unit;
		}
		if (Double.isNaN(upper)) {
			max = Math.ceil(max / unit) * unit;
			if (max <= min) {
				max = min + unit;
			}
		}
		List<Double> ticks = new ArrayList<Double>();
		for (int i = 0; min + i * unit <= max + unit * 1e-9; i++) {
			ticks.add(min + i * unit);
		}
		// the minor ticks, five to a unit
		List<Double> minor = new ArrayList<Double>();
		for (int i = 0; i <= (ticks.size() - 1) * 5; i++) {
			minor.add(min + i * unit / 5);
		}
		return new ChartStyles.Builder(min, max, unit, ticks, minor, null);
	}

	/**
	 * A logarithmic scale (c:logBase): its ticks the powers of base from 1 up to the first at or
	 * over the greatest value, its minor ticks 1, 2, … up to base times each power below the last.
	 * Example: values up to 250, base 10: ticks 1, 10, 100, 1000; minor ticks 1 … 9, 10, 20 … 90,
	 * 100 … 900, 1000.
	 */
	public static ChartStyles.Builder logBuilder(SeriesList series, double base) {
		double max = 1;
		for (double[] values : series.valueArrays()) {
			for (double v : values) {
				max = Math.max(max, v);
			}
		}
		List<Double> ticks = new ArrayList<Double>();
		List<Double> minor = new ArrayList<Double>();
		double power = 1;
		ticks.add(power);
		while (power < max) {
			for (int j = 1; j < base; j++) {
				minor.add(j * power);
			}
			power *= base;
			ticks.add(power);
		}
		minor.add(power);
		return new ChartStyles.Builder(1, power, base, ticks, minor, base);
	}

	/** 1, 2 or 5 times a power of ten, giving at most about five steps over the range. */
	private static double unit(double range) {
		if (range <= 0) {
			return 1;
		}
		double step = range / 5;
		double power = Math.pow(10, Math.floor(Math.log10(step)));
		double f = step / power;
		return (f <= 1 ? 1 : f <= 2 ? 2 : f <= 5 ? 5 : 10) * power;
	}
}
