package com.lanrobex.chart;

/**
 * A column of a table's grid (w:gridCol): its width in twips, 0 when none is given.
 */
public class GridColumn extends ChartElement3 {
	public int width;
}
