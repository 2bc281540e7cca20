package com.lanrobex.chart;

import java.util.ArrayList;
import java.util.List;

/**
 * The placeholder of a custom XML element or content control: the docPart references it holds,
 * in the order read.
 */
public class PlaceholderData extends ChartElement3 {
	public final List<ChartElement3> children = new ArrayList<ChartElement3>();

	@Override
	public void addChild(ChartElement3 child) {
		children.add(child);
	}
}
