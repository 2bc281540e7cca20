/*
 * Wraps one required text string together with a private child list, and the class adds no methods
 * of its own.
 */
package com.lanrobex.chart;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * Element carrying a single text value.
 */
@NotThreadSafe
public class Text2 extends ChartElement3 {

	@Nonnull
	public String text;

	@Nonnull
	private List<ChartElement3> children = new LinkedList<>();

}
