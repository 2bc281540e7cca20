package com.lanrobex.chart;

import java.util.LinkedList;
import java.util.List;

/**
 * A DrawingML list of tab stops (a:tabLst), in order.
 */
public class BulletSize extends ChartElement3 {
	public final List<ChartElement3> children = new LinkedList<ChartElement3>();

	@Override
	public void addChild(ChartElement3 child) {
		children.add(child);
	}
}
