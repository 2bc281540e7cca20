/*
 * Holds four strings, ref, formatCode, cache and text, with no initial values, so each reads as
 * null until assigned; it has no addChild.
 */
package com.lanrobex.chart;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class Reference extends ChartElement3 {
	@Nonnull
	private List<ChartElement3> children = new LinkedList<ChartElement3>();
	@Nonnull
	public String ref;
	@Nonnull
	public String formatCode;
	@Nonnull
	public String cache;
	@Nonnull
	public String text;
}
