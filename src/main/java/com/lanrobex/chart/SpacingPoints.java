/*
 * Holds a spacing in points as a required Integer value alongside a private list of child
 * elements.
 */
package com.lanrobex.chart;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * Spacing
 */
@NotThreadSafe
public class SpacingPoints extends ChartElement3 {

	@Nonnull
	public Integer value;

	@Nonnull
	private List<ChartElement3> children = new LinkedList<>();

}
