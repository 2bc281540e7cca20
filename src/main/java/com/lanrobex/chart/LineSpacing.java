package com.lanrobex.chart;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * Line Spacing
 *
 * Spacing given either as a percentage or in points; used for lnSpc, spcBef and spcAft.
 */
@NotThreadSafe
public class LineSpacing extends ChartElement3 {

	public SpacingPercent spacingPercent;
	public SpacingPoints spacingPoints;

	@Nonnull
	private List<ChartElement3> children = new LinkedList<>();

	/**
	 * Both fields can end up set if both kinds of child arrive; each holds the last one added.
	 */
	public final void addChild(ChartElement3 child) {
		children.add(child);
		if (SpacingPercent.class.isInstance(child)) {
			this.spacingPercent = (SpacingPercent) child;
		} else if (SpacingPoints.class.isInstance(child)) {
			this.spacingPoints = (SpacingPoints) child;
		}
	}
}
