/*
 * Adds chart part, visibility, fill and line style to a plot. Its builder's buildPlot routes
 * through the overridable build2, so subclass builders such as the axis builder return their own
 * type.
 */
package com.lanrobex.chart;

public class ChartElement2 extends ChartPlot {
	public static class ChartElementBuilder extends ChartPlotBuilder {
		public EnumValue<ChartPart> chartPart;
		public BoolProperty visible;
		public AxisSettings fill;
		public LineProperty lineStyle;

		@Override
		public final ChartPlot buildPlot() {
			return build2();
		}

		/**
		 * Called by subclass builders once they have created their instance. It runs the plot
		 * builder's copyTo first, then copies these four fields by reference.
		 */
		protected final void copyTo(ChartElement2 c) {
			super.copyTo(c);
			c.chartPart = this.chartPart;
			c.visible = this.visible;
			c.fill = this.fill;
			c.lineStyle = this.lineStyle;
		}

		public ChartElement2 build2() {
			ChartElement2 c = new ChartElement2();
			copyTo(c);
			return c;
		}
	}

	private EnumValue<ChartPart> chartPart;
	private BoolProperty visible;
	private AxisSettings fill;
	private LineProperty lineStyle;
}
