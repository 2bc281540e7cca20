package com.lanrobex.chart;

/**
 * Which conditional formats of a table style apply (cnfStyle, tblLook): a 12-bit mask, first row
 * in the most significant bit. It is an int value, so getInt reads it.
 */
public class TableLook extends Angle {
	public static final TableLook NONE = new TableLook(0);

	public TableLook(int value) {
		super(value);
	}

	/**
	 * 0 gives the shared NONE.
	 */
	public static TableLook valueOf(int value) {
		return value == 0 ? NONE : new TableLook(value);
	}
}
