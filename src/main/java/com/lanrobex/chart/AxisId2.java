/*
 * Chart element carrying a nullable Short id, set at construction to whatever Defaults.SHORT
 * parses from "5", plus a private children list.
 */
package com.lanrobex.chart;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class AxisId2 extends ChartElement3 {

	@Nullable
	public Short id = Defaults.SHORT.parse("5");

	@Nonnull
	private List<ChartElement3> children = new LinkedList<ChartElement3>();

}
