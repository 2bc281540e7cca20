/*
 * Chart element with a nullable string value and a private child list; no code in this class fills
 * either one.
 */
package com.lanrobex.chart;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class ColorTransform extends ChartElement3
{
	@Nullable
	public String value;

	@Nonnull
	private List<ChartElement3> children = new LinkedList<>();
}
