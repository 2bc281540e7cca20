/*
 * Chart element holding twelve public strings marked non-null, from the latin, East Asian and
 * complex-script faces through bold, italic, caps and baseline, none given a value here, plus a
 * private child list.
 */
package com.lanrobex.chart;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class Typography extends ChartElement3
{
	@Nonnull
	public String latin;

	@Nonnull
	public String eastAsian;

	@Nonnull
	public String complexScript;

	@Nonnull
	public String symbol;

	@Nonnull
	public String hyperlinkFont;

	@Nonnull
	public String bold;

	@Nonnull
	public String italic;

	@Nonnull
	public String underline;

	@Nonnull
	public String strike;

	@Nonnull
	public String caps;

	@Nonnull
	public String spacing;

	@Nonnull
	public String baseline;

	@Nonnull
	private List<ChartElement3> children = new LinkedList<>();

}
