/*
 * Chart element with a nullable name and description that sorts added children into four typed
 * fields while keeping all of them in a private list.
 */
package com.lanrobex.chart;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class Connector extends ChartElement3
{
	@Nullable
	public String name;

	@Nullable
	public String description;

	public ConnectionSiteList locks;
	public ConnectorLock transform;
	public Locks connectorLocks;
	public TextProps textProperties;
	/** A gradient fill's rotWithShape as written, null when absent. */
	public String rotateWithShape;

	@Nonnull
	private List<ChartElement3> children = new LinkedList<>();

	/**
	 * Checks run in the listed order and the first match wins; a later child of the same kind
	 * overwrites its field, and rotateWithShape is not touched here.
	 */
	public final void addChild(ChartElement3 child)
	{
		children.add(child);

		if (ConnectionSiteList.class.isInstance(child))
		{
			locks = (ConnectionSiteList) child;
		}
		else if (ConnectorLock.class.isInstance(child))
		{
			transform = (ConnectorLock) child;
		}
		else if (Locks.class.isInstance(child))
		{
			connectorLocks = (Locks) child;
		}
		else if (TextProps.class.isInstance(child))
		{
			textProperties = (TextProps) child;
		}
	}
}
