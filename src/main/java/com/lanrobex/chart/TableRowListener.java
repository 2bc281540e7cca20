package com.lanrobex.chart;

/**
 * Takes the table row (w:tr) a TableRowParser reads. It stands outside TableRowParser because the
 * table, row and cell parsers take each other's results, which nested listener types cannot.
 */
public interface TableRowListener {
	void onRow(RowGroupElement row);
}
