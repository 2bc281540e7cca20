package com.lanrobex.office.wio.docmodel.chartspace.impl;

import com.lanrobex.chart.AxisDefinition;
import com.lanrobex.chart.BarSeriesStyle;

/**
 * A date axis (c:dateAx): a category axis whose categories are dates.
 */
public class ChartDateAxis extends BarSeriesStyle {

	protected ChartDateAxis(int index, int count, AxisDefinition.Position options) {
		super(index, count, options);
	}
}
