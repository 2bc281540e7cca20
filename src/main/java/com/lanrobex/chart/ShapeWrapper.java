/*
 * Wraps a ChartElement2. getTarget returns getElement, so overriding getElement redirects every
 * ModelWrapper getter.
 */
package com.lanrobex.chart;

public class ShapeWrapper extends ModelWrapper {
	public ShapeWrapper(ChartElement2 shape) {
		super(shape);
	}

	@Override
	public final ChartPlot getTarget() {
		return this.getElement();
	}

	public ChartElement2 getElement()
	{
		return (ChartElement2)this.properties;
	}

}
