/*
 * Chart element that keeps all added children in order, iterable through childIterator, and also
 * holds the latest child of each of six path kinds in the fields pointA to pointF.
 */
package com.lanrobex.chart;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class TextBody2 extends ChartElement3
{
	@Nonnull
	private List<ChartElement3> children = new LinkedList<>();

	public final Iterator<ChartElement3> childIterator()
	{
		return children.iterator();
	}

	public PathPoint pointA;
	public PathMove pointB;
	public PathArc pointC;
	public PathClose pointD;
	public PathLine pointE;
	public PathQuad pointF;

	/**
	 * Appends before sorting by kind; the first matching kind in the listed order wins, and
	 * another child of that kind replaces the stored one.
	 */
	public final void addChild(ChartElement3 child)
	{
		children.add(child);

		if (PathPoint.class.isInstance(child))
		{
			pointA = (PathPoint) child;
		}
		else if (PathMove.class.isInstance(child))
		{
			pointB = (PathMove) child;
		}
		else if (PathArc.class.isInstance(child))
		{
			pointC = (PathArc) child;
		}
		else if (PathClose.class.isInstance(child))
		{
			pointD = (PathClose) child;
		}
		else if (PathLine.class.isInstance(child))
		{
			pointE = (PathLine) child;
		}
		else if (PathQuad.class.isInstance(child))
		{
			pointF = (PathQuad) child;
		}
	}
}
