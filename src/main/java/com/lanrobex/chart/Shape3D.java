/*
 * Chart element carrying just a private child list that starts out empty.
 */
package com.lanrobex.chart;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class Shape3D extends ChartElement3
{
	@Nonnull
	private List<ChartElement3> children = new LinkedList<>();
}
