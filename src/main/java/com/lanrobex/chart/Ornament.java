/*
 * Chart element node holding only a private, initially empty list of child elements.
 */
package com.lanrobex.chart;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class Ornament extends ChartElement3
{
	@Nonnull
	private List<ChartElement3> children = new LinkedList<>();
}
