package com.lanrobex.chart;

/**
 * A small value kept in a property (a point, a triple); items are copied by clone.
 */
public interface PropertyItem extends Cloneable {
	Object clone();
}
