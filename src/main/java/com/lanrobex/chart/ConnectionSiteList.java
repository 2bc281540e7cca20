/*
 * Chart element whose addChild records every child privately and also appends each ConnectionSite
 * child to the public sites list, keeping the order they were added.
 */
package com.lanrobex.chart;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class ConnectionSiteList extends ChartElement3
{
	@Nonnull
	private List<ChartElement3> children = new LinkedList<>();

	public List<ConnectionSite> sites = new ArrayList<>();

	@Override
	public final void addChild(ChartElement3 child)
	{
		children.add(child);

		if (ConnectionSite.class.isInstance(child))
		{
			sites.add((ConnectionSite) child);
		}
	}
}
