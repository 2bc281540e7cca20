package com.lanrobex.chart;

/**
 * A table style of a .doc style sheet: its formatting by condition (formats: the whole table, the
 * row, column and band conditions, the corner cells), which a StyleLookup fills slot by slot; of a
 * .docx, the table properties its tblPr gives (its borders, keys 1007-1012).
 */
public class TableStyle extends Style {
	public final PropertyStore formats = new PropertyStore();
	private LinkTarget properties;

	@Override
	public final LinkTarget getProperties() {
		return properties;
	}

	public final void setProperties(LinkTarget properties) {
		this.properties = properties;
	}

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
