/*
 * Abstract ModelNode subtype that adds nothing and passes the chart object up to ModelNode.
 */
package com.lanrobex.chart;

public abstract class ModelBase extends ModelNode {

	public ModelBase(ChartObject object) {
		super(object);
	}
}
