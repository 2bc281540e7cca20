/*
 * Contract for one span-producing text property. refresh starts tracking, update reports a closed
 * run when the value changes at an index, and getValue closes the last run.
 */
package com.lanrobex.chart;

interface SpanProperty {
	public abstract void refresh(BaseTextProperties properties, SpanStack spanStack);

	public abstract Object getValue(TextBuffer textBuffer,
                                    SpanStart spanStart);

	public abstract Object update(RunAttributes run,
                                  BaseTextProperties properties, SpanStack spanStack, int index,
                                  SpanStart spanStart);
}
