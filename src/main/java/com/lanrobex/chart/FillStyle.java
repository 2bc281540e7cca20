package com.lanrobex.chart;

/**
 * A font of the document's font table, as the paragraph converter finds it by its index (the
 * converter's fillTable): the typeface name.
 */
public final class FillStyle {
	public final String name;

	public FillStyle(String name) {
		this.name = name;
	}
}
