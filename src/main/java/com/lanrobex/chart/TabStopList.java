package com.lanrobex.chart;

import java.util.List;

/**
 * A paragraph's tab stops as a property value; an empty list still overrides the stops a style
 * would give.
 */
public final class TabStopList extends ChartValue {
	public final List<TabStop> stops;

	public TabStopList(List<TabStop> stops) {
		this.stops = stops;
	}

	@Override
	public boolean matches(ChartValue other) {
		if (!(other instanceof TabStopList) || ((TabStopList) other).stops.size() != stops.size())
			return false;
		for (int k = 0; k != stops.size(); k++) {
			TabStop a = stops.get(k);
			TabStop b = ((TabStopList) other).stops.get(k);
			if (a.position != b.position || a.alignment != b.alignment)
				return false;
		}
		return true;
	}
}
