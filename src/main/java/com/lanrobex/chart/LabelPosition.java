/*
 * Holds one nullable position string whose starting value comes from Defaults.STRING parsing the
 * text nextTo; it routes no children.
 */
package com.lanrobex.chart;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class LabelPosition extends ChartElement3 {
	@Nonnull
	private List<ChartElement3> children = new LinkedList<ChartElement3>();
	@Nullable
	public String labelPosition = Defaults.STRING.parse("nextTo");
}
