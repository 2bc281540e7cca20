package com.lanrobex.chart;

/**
 * The properties of a table row by key, as the docx converter fills them for each row (1100 can't
 * split, 1101 conditional look, 1102 height and 1103 its rule, then the keys named here).
 * TableBorderProperties holds the row keys' defaults.
 */
public class TableRowProperties extends TableBorderProperties {
	public static final int HEADER = 1104;
	public static final int HIDDEN = 1105;
	public static final int CELL_SPACING = 1106;
	public static final int ALIGNMENT = 1107;
	public static final int INSERTED = 1120;
	public static final int DELETED = 1121;

	/**
	 * True only when key holds BoolProperty.TRUE; an absent key is false.
	 */
	public final boolean isTrue(int key) {
		ChartValue value = get(key);
		return value instanceof BoolProperty && ((BoolProperty) value).booleanValue();
	}
}
