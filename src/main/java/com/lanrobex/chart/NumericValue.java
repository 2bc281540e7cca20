/*
 * Chart element holding one Double number, marked non-null yet not set here, so it starts null.
 */
package com.lanrobex.chart;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class NumericValue extends ChartElement3 {

	@Nonnull
	public Double number;

	@Nonnull
	private List<ChartElement3> children = new LinkedList<ChartElement3>();

}
