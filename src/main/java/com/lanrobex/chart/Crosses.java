package com.lanrobex.chart;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class Crosses extends ChartElement3 {
	@Nonnull
	private List<ChartElement3> children = new LinkedList<ChartElement3>();
	/**
	 * Starts from Defaults.STRING.parse("cross"), and null is permitted after construction.
	 */
	@Nullable
	public String crossType = Defaults.STRING.parse("cross");

	/**
	 * The crosses values of an axis: autoZero, max and min.
	 */
	public static enum Mode {
		AutoZero, Max, Min
	}
}
