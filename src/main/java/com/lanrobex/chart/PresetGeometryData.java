package com.lanrobex.chart;

import java.util.LinkedList;
import java.util.List;

/**
 * A preset shape (a:prstGeom): prst as written and its adjust value lists.
 */
public class PresetGeometryData extends ChartElement3 {
	public String prst;
	public final List<ChartElement3> children = new LinkedList<ChartElement3>();

	@Override
	public void addChild(ChartElement3 child) {
		children.add(child);
	}
}
