/*
 * Chart element pairing a name, marked non-null, with a nullable Boolean flag; neither field is
 * given a value here, so both begin as null until assigned.
 */
package com.lanrobex.chart;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class BoolFlag extends ChartElement3 {

	@Nonnull
	public String name;

	@Nullable
	public Boolean flag;

	@Nonnull
	private List<ChartElement3> children = new LinkedList<ChartElement3>();

}
