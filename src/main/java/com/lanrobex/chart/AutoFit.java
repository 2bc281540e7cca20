/*
 * Holds autofit font scale and line space reduction as nullable strings, preset by parsing "100%"
 * and "0%" through Defaults.STRING, plus a private child list.
 */
package com.lanrobex.chart;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * Autofit settings: font scale and line space reduction.
 */
@NotThreadSafe
public class AutoFit extends ChartElement3 {

	@Nullable
	public String fontScale = Defaults.STRING.parse("100%");
	@Nullable
	public String lineSpaceReduction = Defaults.STRING.parse("0%");

	@Nonnull
	private List<ChartElement3> children = new LinkedList<>();

}
