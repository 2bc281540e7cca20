/*
 * Chart element holding a tab's position and alignment as strings marked non-null, with a private
 * child list.
 */
package com.lanrobex.chart;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class Tab extends ChartElement3
{
	@Nonnull
	public String position;

	@Nonnull
	public String alignment;

	@Nonnull
	private List<ChartElement3> children = new LinkedList<>();
}
