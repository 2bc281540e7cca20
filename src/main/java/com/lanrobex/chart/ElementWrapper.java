/*
 * Wraps a ChartGroupPlot. getTarget delegates to getNode, so a subclass that narrows the node also
 * changes the target.
 */
package com.lanrobex.chart;

public class ElementWrapper extends ModelWrapper {

	public ElementWrapper(ChartGroupPlot groupBox) {
		super(groupBox);
	}

	@Override
	public final ChartPlot getTarget() {
		return getNode();
	}

	public ChartGroupPlot getNode()
	{
		return (ChartGroupPlot)this.properties;
	}
}
