/*
 * Chart element holding one String value, marked non-null but given no initial value, so it starts
 * null.
 */
package com.lanrobex.chart;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class StringValue4 extends ChartElement3 {

	@Nonnull
	public String value;

	@Nonnull
	private List<ChartElement3> children = new LinkedList<ChartElement3>();

}
