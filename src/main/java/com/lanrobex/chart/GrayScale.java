/*
 * Chart element whose public name starts as "Gray" and can be reassigned, next to a private child
 * list.
 */
package com.lanrobex.chart;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class GrayScale extends ChartElement3
{
	public String name = "Gray";

	@Nonnull
	private List<ChartElement3> children = new LinkedList<>();
}
