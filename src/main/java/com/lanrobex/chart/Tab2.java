package com.lanrobex.chart;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * Custom Tab
 *
 * Tab stop with an optional position and alignment.
 */
@NotThreadSafe
public class Tab2 extends ChartElement3 {

	/**
	 * Both stay as unparsed text and are null when absent.
	 */
	@Nullable
	public String position;
	@Nullable
	public String alignment;

	@Nonnull
	private List<ChartElement3> children = new LinkedList<>();

}
