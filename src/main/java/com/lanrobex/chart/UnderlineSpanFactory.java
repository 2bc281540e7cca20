/*
 * Turns a nonzero value into an UnderlineSpan and a zero value into no span.
 */
package com.lanrobex.chart;

import android.text.style.UnderlineSpan;

/**
 * Creates underline spans.
 */
final class UnderlineSpanFactory extends KeyedSpanProperty
{

	@Override
	protected final Object createSpan(Object object, TextBuffer source)
	{
		return (((Angle) object).intValue() != 0) ? new UnderlineSpan() : null;
	}

	@Override
	protected final int getTypeId()
	{
		return 106;
	}
}
