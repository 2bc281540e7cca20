package com.lanrobex.chart;

/**
 * A property whose value is a set of properties (the run or paragraph properties nested in
 * another set).
 */
public class PropertiesValue extends ChartValue {
	private final LinkTarget target;

	public PropertiesValue(LinkTarget target) {
		this.target = target;
	}

	public final LinkTarget getValue() {
		return target;
	}

	/**
	 * The same when both sets hold the same keys with matching values.
	 */
	@Override
	public boolean matches(ChartValue other) {
		if (!(other instanceof PropertiesValue)) {
			return false;
		}
		LinkTarget that = ((PropertiesValue) other).target;
		return target == that || target != null && that != null && target.entries.size() == that.entries.size()
				&& target.diff(that).isEmpty();
	}
}
