/*
 * Wraps a ChartAxis3 as a shape, forwarding its primary and secondary axes as the left and right
 * edges and its matching range as the border.
 */
package com.lanrobex.chart;

import javax.annotation.Nullable;

public class ContainerWrapper extends ShapeWrapper {

	public ContainerWrapper(ChartAxis3 frame) {
		super(frame);
	}

	public final ChartAxis3 getLeftEdge()
	{
		return ((ChartAxis3)this.properties).getPrimaryAxis();
	}

	public final ChartAxis3 getRightEdge()
	{
		return ((ChartAxis3)this.properties).getSecondaryAxis();
	}

	/**
	 * Can return null, as the annotation marks, so callers must check the border before using it.
	 */
	public final @Nullable BarSeriesStyle getBorder()
	{
		return ((ChartAxis3)this.properties).findMatchingRange();
	}

	@Override
	public final ChartElement2 getElement()
	{
		return (ChartAxis3)this.properties;
	}


}
