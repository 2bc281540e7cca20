package com.lanrobex.chart;

import java.util.Map;
import java.util.TreeMap;

/**
 * The points of a chart's data by their index; an index may be missing (an empty cell).
 */
public class ValueCollection<T> {
	private final TreeMap<Integer, T> points = new TreeMap<Integer, T>();

	public void add(int index, T point) {
		points.put(index, point);
	}

	/**
	 * The point at index, or null when there is none.
	 */
	public T get(int index) {
		return points.get(index);
	}

	/**
	 * The number of points.
	 */
	public int size() {
		return points.size();
	}

	/**
	 * The indices that hold a point, in ascending order.
	 */
	public int[] indices() {
		int[] indices = new int[points.size()];
		int i = 0;
		for (Map.Entry<Integer, T> entry : points.entrySet()) {
			indices[i++] = entry.getKey();
		}
		return indices;
	}
}
