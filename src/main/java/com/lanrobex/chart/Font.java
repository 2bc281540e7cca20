package com.lanrobex.chart;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * Font Definition
 *
 * Typeface of a text run, used for the latin, ea, cs and sym fonts.
 */
@NotThreadSafe
public class Font extends ChartElement3 {

	/**
	 * Required name; pitchFamily and charset below start from parsed defaults.
	 */
	@Nonnull
	public String typeface;

	@Nullable
	public String panose;

	@Nullable
	public Byte pitchFamily = Defaults.byteDefault.parse("0");

	@Nullable
	public Byte charset = Defaults.byteDefault.parse("1");

	@Nonnull
	private List<ChartElement3> children = new LinkedList<>();

}
