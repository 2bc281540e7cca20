/*
 * Chart element whose public name starts as "Complement" and can be reassigned, plus a private
 * list of child elements.
 */
package com.lanrobex.chart;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class ComplementModifier extends ChartElement3
{
	public String name = "Complement";

	@Nonnull
	private List<ChartElement3> children = new LinkedList<>();
}
