/*
 * Chart element whose addChild records every child privately and appends each GradientStop child
 * to the public stops list, so stops keeps only the stops, in the order they were added.
 */
package com.lanrobex.chart;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class GradientStopList extends ChartElement3
{
	@Nonnull
	private List<ChartElement3> children = new LinkedList<>();

	public List<GradientStop> stops = new ArrayList<>();

	@Override
	public final void addChild(ChartElement3 child)
	{
		children.add(child);

		if (GradientStop.class.isInstance(child))
		{
			stops.add((GradientStop) child);
		}
	}
}
