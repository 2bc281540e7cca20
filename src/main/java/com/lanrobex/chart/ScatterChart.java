/*
 * Scatter chart whose layout always comes from ScaleLayout's scatter builder; its nested builder
 * makes the chart through create and stores x and y axis angles on it.
 */
package com.lanrobex.chart;

/**
 * Scatter chart; its layout comes from ScaleLayout.scatterBuilder.
 */
public final class ScatterChart extends BaseChart{
	
	/**
	 * These angles are set only through the builder; buildChart does not read them.
	 */
	Angle xAxis;
	Angle yAxis;
	
	protected ScatterChart(int index, int count, AxisDefinition.Position builder) {
		super(index, count, builder);
	}

	@Override
	public ChartStyles.Builder buildChart(SeriesList series) {
		return ScaleLayout.scatterBuilder(series);
	}

	public final static class Builder extends BaseChart.Builder{
		public Builder(int index, int count, AxisDefinition.Position builder) {
			super(index, count, builder);
		}

		@Override
		protected BaseChart create(int index, int count, AxisDefinition.Position builder) {
			return new ScatterChart(index, count, builder);
		}
		
		public ScatterChart.Builder setXAxis(Angle x){
			((ScatterChart)chart).xAxis = x;
			return this;
		}
				
		public ScatterChart.Builder setYAxis(Angle y){
			((ScatterChart)chart).yAxis = y;
			return this;
		}
		

	}

}
