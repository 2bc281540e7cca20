/*
 * Chart element with a nullable scale string, which starts from what Defaults.STRING yields for
 * "100%".
 */
package com.lanrobex.chart;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class BubbleScale extends ChartElement3 {
	@Nonnull
	private List<ChartElement3> children = new LinkedList<ChartElement3>();

	@Nullable
	public String scale = Defaults.STRING.parse("100%");

}
