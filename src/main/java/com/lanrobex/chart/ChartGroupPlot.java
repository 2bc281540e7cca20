/*
 * Adds a group type, symbol type and style flag to ChartPlot, and its builder copies them onto the
 * plot after the base fields.
 */
package com.lanrobex.chart;

public class ChartGroupPlot extends ChartPlot
{

	public static class ChartGroupPlotBuilder extends ChartPlotBuilder
	{
		public EnumValue<ChartType> groupType;
		public EnumValue<SymbolType> symbolType;
		public BoolProperty styleInfo;

		@Override
		public final ChartPlot buildPlot()
		{
			// This method is final, so subclasses change the built type by overriding
			// buildGroupPlot instead.
			return buildGroupPlot();
		}

		protected final void copyTo(ChartGroupPlot result)
		{
			// The base fields are copied first, then the three group fields.
			super.copyTo(result);
			result.groupType = groupType;
			result.symbolType = symbolType;
			result.styleInfo = styleInfo;
		}

		public ChartGroupPlot buildGroupPlot()
		{
			ChartGroupPlot result = new ChartGroupPlot();
			copyTo(result);
			return result;
		}

	}

	private EnumValue<ChartType> groupType;
	private EnumValue<SymbolType> symbolType;
	private BoolProperty styleInfo;

	public final ChartType getGroupType()
	{
		// An unset group type reads as Column.
		return groupType == null ? ChartType.Column : groupType.getValue();
	}
}
