/*
 * Chart element whose addChild keeps every child in a private list and points path at the latest
 * Path2 child added; path stays null until one arrives.
 */
package com.lanrobex.chart;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class Geometry extends ChartElement3
{
	public Path2 path;

	@Nonnull
	private List<ChartElement3> children = new LinkedList<>();

	public final void addChild(ChartElement3 child)
	{
		children.add(child);

		if (Path2.class.isInstance(child))
		{
			path = (Path2) child;
		}
	}
}
