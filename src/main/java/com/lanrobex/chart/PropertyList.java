package com.lanrobex.chart;

import java.util.ArrayList;
import java.util.List;

/**
 * Properties over a text in order, each with the index of the last character it covers; it only
 * grows.
 */
public final class PropertyList<T> {
	public final List<T> values = new ArrayList<T>();
	public final List<Integer> ends = new ArrayList<Integer>();

	public void put(T value, int end) {
		values.add(value);
		ends.add(end);
	}
}
