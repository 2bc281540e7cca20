/*
 * Chart element with a nullable string value initialised by Defaults.STRING.parse on its literal,
 * and a private list of child elements.
 */
package com.lanrobex.chart;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class Spacing extends ChartElement3
{
	@Nullable
	public String value = Defaults.STRING.parse("0");

	@Nonnull
	private List<ChartElement3> children = new LinkedList<>();
}
