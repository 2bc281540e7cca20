/*
 * Base for properties whose value is the raw lookup result for the single key returned by
 * getTypeId.
 */
package com.lanrobex.chart;

abstract class KeyedSpanProperty extends AbstractSpanProperty {
	@Override
	protected final Object computeValue(BaseTextProperties properties,
			SpanStack spanStack) {
		return properties.lookup(getTypeId());
	}

	protected abstract int getTypeId();
}
