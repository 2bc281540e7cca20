/*
 * Chart element holding a nullable text string, set at construction to whatever Defaults.STRING
 * parses from "r", plus a private children list.
 */
package com.lanrobex.chart;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class ChartStringValue extends ChartElement3 {

	@Nullable
	public String text = Defaults.STRING.parse("r");

	@Nonnull
	private List<ChartElement3> children = new LinkedList<ChartElement3>();

}
