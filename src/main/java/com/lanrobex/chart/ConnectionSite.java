/*
 * Chart element that keeps every added child in order, readable through childIterator, and also
 * points six public fields at the latest child of each path kind.
 */
package com.lanrobex.chart;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class ConnectionSite extends ChartElement3
{
	@Nonnull
	public String id;

	@Nonnull
	private List<ChartElement3> children = new LinkedList<>();

	public final Iterator<ChartElement3> childIterator()
	{
		return children.iterator();
	}

	public PathPoint point;
	public PathMove pathMove;
	public PathArc pathArc;
	public PathClose pathClose;
	public PathLine pathLine;
	public PathQuad pathQuad;

	/**
	 * Appends first, then stores the child only in the first field whose kind matches; another
	 * PathLine replaces the earlier one in pathLine while both stay in children.
	 */
	public final void addChild(ChartElement3 child)
	{
		children.add(child);

		if (PathPoint.class.isInstance(child))
		{
			point = (PathPoint) child;
		}
		else if (PathMove.class.isInstance(child))
		{
			pathMove = (PathMove) child;
		}
		else if (PathArc.class.isInstance(child))
		{
			pathArc = (PathArc) child;
		}
		else if (PathClose.class.isInstance(child))
		{
			pathClose = (PathClose) child;
		}
		else if (PathLine.class.isInstance(child))
		{
			pathLine = (PathLine) child;
		}
		else if (PathQuad.class.isInstance(child))
		{
			pathQuad = (PathQuad) child;
		}
	}
}
