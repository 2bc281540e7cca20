package com.lanrobex.chart;

import java.util.ArrayList;
import java.util.List;

/**
 * A paragraph's tab stops (w:tabs): its tabs in document order.
 */
public class TabsElement extends ChartElement3 {
	public List<TabElement> tabs = new ArrayList<TabElement>();

	@Override
	public void addChild(ChartElement3 child) {
		tabs.add((TabElement) child);
	}
}
