package com.lanrobex.chart;

/**
 * The fields open at a text position, outermost first; a skipped one is to be passed over.
 */
public abstract class SpanStack {
	public abstract int size();

	public abstract LinkTarget get(int i);

	public abstract boolean isSkipped(int i);
}
