/*
 * Chart element with a private child list and six public lists, one per path kind, each starting
 * empty; no method here fills them, so callers add to the lists directly.
 */
package com.lanrobex.chart;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class Timeline extends ChartElement3
{
	@Nonnull
	private List<ChartElement3> children = new LinkedList<>();

	public List<PathPoint> points = new ArrayList<>();
	public List<PathMove> moves = new ArrayList<>();
	public List<PathArc> arcs = new ArrayList<>();
	public List<PathClose> closes = new ArrayList<>();
	public List<PathLine> lines = new ArrayList<>();
	public List<PathQuad> quads = new ArrayList<>();
}
