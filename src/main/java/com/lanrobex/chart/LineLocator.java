package com.lanrobex.chart;

import java.util.List;

/**
 * Something laid out from a top edge down (a line, a paragraph or table item), so that a list of
 * them in order from the top can be searched by y.
 */
public interface LineLocator {

	int getTop();

	Finder INSTANCE = new Finder();

	/**
	 * Finds in a list ordered by top the one that holds a y.
	 */
	final class Finder {

		/**
		 * Index of the last item whose top is at or above y; 0 when y is above them all (or the
		 * list is empty).
		 */
		public int locate(int y, List<? extends LineLocator> items) {
			int low = 0;
			int high = items.size() - 1;
			while (low < high) {
				int mid = (low + high + 1) >>> 1;
				if (items.get(mid).getTop() <= y) {
					low = mid;
				} else {
					high = mid - 1;
				}
			}
			return low;
		}
	}
}
