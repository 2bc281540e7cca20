package com.lanrobex.chart;

/**
 * A table style of a .doc style sheet: its formatting by condition (formats: the whole table, the
 * row, column and band conditions, the corner cells), which a StyleLookup fills slot by slot.
 */
public class TableStyle extends Style {
	public final PropertyStore formats = new PropertyStore();

	/**
	 * The formatting of the whole table; null until set.
	 */
	public final PropertyStore.Property getFormatting() {
		return formats.getDefaultProperty();
	}

	public final void setFormatting(PropertyStore.Property formatting) {
		formats.setDefaultProperty(formatting);
	}
}
