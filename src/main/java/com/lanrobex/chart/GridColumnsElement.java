package com.lanrobex.chart;

import java.util.ArrayList;
import java.util.List;

/**
 * A table's grid (w:tblGrid): its columns in document order.
 */
public class GridColumnsElement extends ChartElement3 {
	public List<GridColumn> columns = new ArrayList<GridColumn>();

	@Override
	public void addChild(ChartElement3 child) {
		columns.add((GridColumn) child);
	}
}
