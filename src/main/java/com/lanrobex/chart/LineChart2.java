package com.lanrobex.chart;

import javax.annotation.concurrent.NotThreadSafe;

/**
 * The model of a c:area3DChart, as AreaChartParser builds it: an area chart that also has a gap
 * depth.
 */
@NotThreadSafe
public class LineChart2 extends AreaChart {

	public SizeScale gapDepth;

	@Override
	public final void addChild(ChartElement3 child) {
		super.addChild(child);
		if (SizeScale.class.isInstance(child)) {
			this.gapDepth = (SizeScale) child;
		}
	}
}
