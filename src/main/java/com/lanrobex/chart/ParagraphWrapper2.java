/*
 * Wraps a ChartAxis2 as an element node and exposes its parent axis and cross axis as the primary
 * and secondary.
 */
package com.lanrobex.chart;

public class ParagraphWrapper2 extends ElementWrapper {

	public ParagraphWrapper2(ChartAxis2 paragraph) {
		super(paragraph);
	}

	public final ChartAxis2 getPrimary()
	{
		return ((ChartAxis2)this.properties).getParentAxis();
	}

	public final ChartAxis2 getSecondary()
	{
		return ((ChartAxis2)this.properties).getCrossAxis();
	}

	@Override
	public final ChartGroupPlot getNode()
	{
		return (ChartAxis2)this.properties;
	}
}
