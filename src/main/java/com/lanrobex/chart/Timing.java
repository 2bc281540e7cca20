/*
 * Chart element with a nullable delay and enabled flag, each given its starting value by Defaults
 * parsing a literal, beside a private child list.
 */
package com.lanrobex.chart;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class Timing extends ChartElement3
{
	@Nullable
	public Long delay = Defaults.LONG.parse("0");

	@Nullable
	public Boolean enabled = Defaults.BOOLEAN.parse("true");

	@Nonnull
	private List<ChartElement3> children = new LinkedList<>();
}
