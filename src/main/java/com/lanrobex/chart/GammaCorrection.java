/*
 * Chart element whose public name starts as "Gamma" and can be reassigned, alongside a private
 * child list.
 */
package com.lanrobex.chart;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class GammaCorrection extends ChartElement3
{
	public String name = "Gamma";

	@Nonnull
	private List<ChartElement3> children = new LinkedList<>();
}
