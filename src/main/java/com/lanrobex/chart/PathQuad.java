package com.lanrobex.chart;

import java.util.ArrayList;
import java.util.List;

/**
 * A preset colour (prstClr): its name, and its colour transforms in document order.
 */
public class PathQuad extends ChartElement3 {
	public String val;
	public final List<ChartElement3> transforms = new ArrayList<ChartElement3>();

	public final void add(ChartElement3 transform) {
		transforms.add(transform);
	}
}
