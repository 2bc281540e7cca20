package com.lanrobex.chart;

import java.util.ArrayList;
import java.util.List;

/**
 * A VML group (v:group): its shapes and nested groups in document order, and the drawing settings
 * of the group around it (null for a group directly in a pict).
 */
public class GroupData extends ShapeData {
	public final List<ChartElement3> children = new ArrayList<ChartElement3>();
	public DrawingSettings outerSettings;

	public GroupData() {
		super(ShapeKind.CT_Group);
	}

	@Override
	public final void addChild(ChartElement3 child) {
		children.add(child);
	}
}
