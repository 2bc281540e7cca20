package com.lanrobex.chart;

/**
 * A section's document grid type (w:docGrid's type) as a property value, one shared instance a
 * type: no grid, line pitch only, line and character pitch, or characters snapped to the grid.
 */
public final class DocumentGridType extends ChartValue {
	public static final DocumentGridType DEFAULT = new DocumentGridType();
	public static final DocumentGridType LINES = new DocumentGridType();
	public static final DocumentGridType LINES_AND_CHARS = new DocumentGridType();
	public static final DocumentGridType SNAP_TO_CHARS = new DocumentGridType();

	private DocumentGridType() {
	}

	@Override
	public final boolean matches(ChartValue other) {
		return other == this;
	}
}
