package com.lanrobex.chart;

/**
 * A picture's non-visual drawing properties (cNvPicPr): preferRelativeResize as written, and its
 * locks (picLocks) when given.
 */
public class NonVisualPicturePropertiesData extends ChartElement3 {
	public String preferRelativeResize;
	public LocksData locks;

	@Override
	public void addChild(ChartElement3 child) {
		if (child instanceof LocksData) {
			locks = (LocksData) child;
		}
	}
}
