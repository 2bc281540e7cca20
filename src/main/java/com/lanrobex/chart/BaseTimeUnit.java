/*
 * Holds one nullable time unit string whose starting value comes from Defaults.STRING parsing the
 * text days; it has no addChild method.
 */
package com.lanrobex.chart;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class BaseTimeUnit extends ChartElement3 {
	@Nonnull
	private List<ChartElement3> children = new LinkedList<ChartElement3>();
	@Nullable
	public String timeUnit = Defaults.STRING.parse("days");
}
