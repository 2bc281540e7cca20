/*
 * Holds one nullable type string whose starting value is produced by Defaults.STRING parsing the
 * text linear; it routes no children.
 */
package com.lanrobex.chart;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class TrendlineType extends ChartElement3 {
	@Nonnull
	private List<ChartElement3> children = new LinkedList<ChartElement3>();
	@Nullable
	public String type = Defaults.STRING.parse("linear");
}
