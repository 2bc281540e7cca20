/*
 * A single callback named invalidate, with no arguments and no result.
 */
package com.lanrobex.chart;

public interface Invalidatable {
	void invalidate();
}
