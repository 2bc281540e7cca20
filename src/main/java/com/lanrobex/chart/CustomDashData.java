package com.lanrobex.chart;

import java.util.ArrayList;
import java.util.List;

/**
 * A line's custom dash (a:custDash): its dash and space pairs (a:ds d and sp, in thousandths of a
 * percent of the line width), in order.
 */
public class CustomDashData extends ChartElement3 {
	public final List<Stop> stops = new ArrayList<Stop>();

	public static final class Stop {
		public final String dash;
		public final String space;

		public Stop(String dash, String space) {
			this.dash = dash;
			this.space = space;
		}
	}
}
