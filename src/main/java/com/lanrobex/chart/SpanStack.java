package com.lanrobex.chart;

/**
 * The fields open at a text position, outermost first. A skipped field is one whose code is being
 * passed over rather than its result shown.
 */
public abstract class SpanStack {
	public abstract int size();

	public abstract LinkTarget get(int i);

	public abstract boolean isSkipped(int i);
}
