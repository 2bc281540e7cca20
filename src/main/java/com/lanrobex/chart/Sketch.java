/*
 * Chart element that has only a private child list, empty when created.
 */
package com.lanrobex.chart;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class Sketch extends ChartElement3
{
	@Nonnull
	private List<ChartElement3> children = new LinkedList<>();
}
