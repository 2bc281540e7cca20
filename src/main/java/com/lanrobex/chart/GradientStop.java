/*
 * Chart element holding a gradient stop's position and color as strings marked non-null, left for
 * its creator to assign.
 */
package com.lanrobex.chart;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class GradientStop extends ChartElement3
{
	@Nonnull
	public String position;

	@Nonnull
	public String color;

	@Nonnull
	private List<ChartElement3> children = new LinkedList<>();
}
