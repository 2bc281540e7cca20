package com.lanrobex.chart;

import java.util.ArrayList;
import java.util.List;

/**
 * The properties of a custom XML element (customXmlPr): its placeholder and its attributes
 * (CustomXmlProperty), in the order read.
 */
public class CustomXmlProps extends ChartElement3 {
	public final List<ChartElement3> children = new ArrayList<ChartElement3>();

	@Override
	public void addChild(ChartElement3 child) {
		children.add(child);
	}
}
