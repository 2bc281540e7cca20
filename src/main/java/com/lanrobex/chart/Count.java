/*
 * Pairs a nullable integer, seeded from Defaults.INTEGER parsing the text 0, with a mutable list
 * of DataPoint entries that starts empty.
 */
package com.lanrobex.chart;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class Count extends ChartElement3 {
	@Nonnull
	private List<ChartElement3> children = new LinkedList<ChartElement3>();
	@Nullable
	public Integer count = Defaults.INTEGER.parse("0");
	public List<DataPoint> points = new ArrayList<DataPoint>();
}
