package com.lanrobex.chart;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class Path2 extends ChartElement3
{
	@Nonnull
	public String name;

	public ChartContainer colorRef;
	public ChartSpace2 colorList;
	/** The relationship id of the chart part a c:chart names, read into colorList on conversion. */
	public String chartId;

	@Nonnull
	private List<ChartElement3> children = new LinkedList<>();

	/**
	 * Only the latest ChartContainer and ChartSpace2 children stay in their fields; all children
	 * remain listed.
	 */
	public final void addChild(ChartElement3 child)
	{
		children.add(child);

		if (ChartContainer.class.isInstance(child))
		{
			colorRef = (ChartContainer) child;
		}
		else if (ChartSpace2.class.isInstance(child))
		{
			colorList = (ChartSpace2) child;
		}
	}
}
