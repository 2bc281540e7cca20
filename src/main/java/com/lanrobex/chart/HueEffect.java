/*
 * Chart element with a reassignable type name starting as "HueOffset", a boxed Long offset, and a
 * private child list.
 */
package com.lanrobex.chart;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class HueEffect extends ChartElement3
{
	public String typeName = "HueOffset";

	@Nonnull
	public Long offset;

	@Nonnull
	private List<ChartElement3> children = new LinkedList<>();
}
