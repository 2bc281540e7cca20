/*
 * Chart element whose addChild stores every child privately and appends each Tab child to the
 * public tabs list in the order added, leaving other kinds out of tabs.
 */
package com.lanrobex.chart;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class TabList extends ChartElement3
{
	@Nonnull
	private List<ChartElement3> children = new LinkedList<>();

	public List<Tab> tabs = new ArrayList<>();

	@Override
	public final void addChild(ChartElement3 child)
	{
		children.add(child);

		if (Tab.class.isInstance(child))
		{
			tabs.add((Tab) child);
		}
	}
}
