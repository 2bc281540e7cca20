/*
 * Holds a spacing percentage as a required string value, kept as text, alongside a private list of
 * child elements.
 */
package com.lanrobex.chart;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * Spacing Percentage
 */
@NotThreadSafe
public class SpacingPercent extends ChartElement3 {

	@Nonnull
	public String value;

	@Nonnull
	private List<ChartElement3> children = new LinkedList<>();

}
