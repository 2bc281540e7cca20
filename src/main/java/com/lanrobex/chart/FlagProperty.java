/*
 * Holds one optional boolean flag on a plot. Its builder's buildPlot delegates to build3, which
 * subclass builders override to return their own type.
 */
package com.lanrobex.chart;

public class FlagProperty extends ChartPlot {

	public static class FlagBuilder extends ChartPlotBuilder {
		public BoolProperty flag;

		@Override
		public final ChartPlot buildPlot() {
			return build3();
		}

		protected final void copyTo(FlagProperty a) {
			super.copyTo(a);
			a.flag = flag;
		}

		public FlagProperty build3() {
			FlagProperty a = new FlagProperty();
			copyTo(a);
			return a;
		}
	}

	private BoolProperty flag;
}
