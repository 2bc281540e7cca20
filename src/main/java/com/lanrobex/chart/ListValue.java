package com.lanrobex.chart;

import java.util.ArrayList;

/**
 * A property value holding a list of items, such as a paragraph's tab stops.
 */
public class ListValue extends ChartValue {
	protected final ArrayList<?> items;

	public ListValue(ArrayList<?> items) {
		this.items = items;
	}

	/**
	 * The same kind of list with equal items in the same order.
	 */
	@Override
	public boolean matches(ChartValue other) {
		return other != null && other.getClass() == getClass() && items.equals(((ListValue) other).items);
	}

	@Override
	public String toString() {
		return items.toString();
	}
}
