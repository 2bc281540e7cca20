/*
 * Chart element with a nullable Integer width and width and height percentage strings, each given
 * its starting value by Defaults parsing its literal, plus a private child list.
 */
package com.lanrobex.chart;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class Size extends ChartElement3
{
	@Nullable
	public Integer width = Defaults.INTEGER.parse("0");

	@Nullable
	public String widthPercent = Defaults.STRING.parse("0%");

	@Nullable
	public String heightPercent = Defaults.STRING.parse("0%");

	@Nonnull
	private List<ChartElement3> children = new LinkedList<>();
}
