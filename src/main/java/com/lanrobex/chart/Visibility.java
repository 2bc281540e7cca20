/*
 * Chart element whose nullable visible flag starts from Defaults.BOOLEAN parsing its literal,
 * alongside a private list of child elements.
 */
package com.lanrobex.chart;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class Visibility extends ChartElement3
{
	@Nullable
	public Boolean visible = Defaults.BOOLEAN.parse("true");

	@Nonnull
	private List<ChartElement3> children = new LinkedList<>();
}
