/*
 * A table property registry with key constants from 1104 to 1125 and a shared DEFAULT instance
 * filled in static blocks. getBorders turns the six border keys 1007 to 1012 into CellBorders
 * lines. setBorders writes only the positions that are still unset, using the same order.
 */
package com.lanrobex.chart;

public class TableBorderProperties extends PropertyRegistryBase {
	public static int TOP_BORDER_KEY = 1100 + 4; // 1104
	public static int LEFT_BORDER_KEY = 1100 + 5; // 1105
	public static int BOTTOM_BORDER_KEY = 1100 + 6; // 1106
	public static int RIGHT_BORDER_KEY = 1100 + 7; // 1107
	public static int CELL_MARGIN_TOP_KEY = 1100 + 20; // 1120
	public static int CELL_MARGIN_LEFT_KEY = 1100 + 21; // 1121
	public static int CELL_MARGIN_BOTTOM_KEY = 1100 + 22; // 1122
	public static int CELL_MARGIN_RIGHT_KEY = 1100 + 23; // 1123
	public static int CELL_SPACING_KEY = 1100 + 24; // 1124
	public static int CELL_SPACING_TYPE_KEY = 1100 + 25; // 1125
	static {
		// This runs before DEFAULT is built, because static initializers execute in textual order.
		PropertyIds.register(TableBorderProperties.class);
	}

	/**
	 * Default table properties.
	 */
	public static final TableBorderProperties DEFAULT = new TableBorderProperties();
	static {

		DEFAULT.set(1100,
				BoolProperty.TRUE);
		DEFAULT.set(1102, Angle.DEFAULT);
		DEFAULT.set(1103, Angle.valueOf(0));

		DEFAULT.set(TOP_BORDER_KEY,
				BoolProperty.FALSE);
		DEFAULT.set(LEFT_BORDER_KEY,
				BoolProperty.FALSE);
		DEFAULT.set(BOTTOM_BORDER_KEY,
				MeasureValue.PROMILS);
		DEFAULT.set(RIGHT_BORDER_KEY,
				Angle.valueOf(0));
		DEFAULT.set(CELL_MARGIN_TOP_KEY,
				BoolProperty.FALSE);
	}

	public final int getTableWidthType() {
		final ChartValue width = get(1103);
		// A missing key 1103, or a nonzero int at 1103, returns the int at 1102 (0 if absent).
		// Only a present value at 1103 that reads as 0 returns 0.
		if (width == null || getInt(1103, 0) != 0) {
			return getInt(1102, 0);
		} else {
			return 0;
		}
	}

	public final CellBorders.Line[] getBorders() {
		// Array positions 0 to 5 hold keys 1009, 1007, 1010, 1008, 1011 and 1012; setBorders reads
		// its array in this same order.
		return new CellBorders.Line[] {
				this.getBorderAt(1009),
				this.getBorderAt(1007),
				this.getBorderAt(1010),
				this.getBorderAt(1008),
				this.getBorderAt(1011),
				this.getBorderAt(1012),
		};
	}

	private CellBorders.Line getBorderAt(final int key) {
		final BorderValue b = (BorderValue) this
				.get(key);
		CellBorders.Line borderSpec;
		if ((b == null) || (b == BorderValue.UNSET)) {
			borderSpec = CellBorders.Line.UNSET;
		} else if (b == BorderValue.NONE) {
			borderSpec = CellBorders.Line.NONE;
		} else {

			final int width = b.getWidth();
			ColorValue i = b.getColor();
			// A missing or auto color becomes ColorValue.ofRgb(-16777216), which is 0xFF000000.
			if ((i == null) || i.isAuto()) {
				i = ColorValue
						.ofRgb(-16777216);
			}
			borderSpec = new CellBorders.Line(width, i.getColor());
		}
		return borderSpec;
	}

	public final void setBorders(final CellBorders.Line[] borders) {
		// A value already stored at a key wins. For example, if key 1007 holds a border,
		// borders[1] is never read, so the array needs entries only at the positions of slots that
		// are still unset.
		if (this.getBorderAt(1009) == CellBorders.Line.UNSET) {
			this.set(1009, borders[0].toValue());
		}
		if (this.getBorderAt(1007) == CellBorders.Line.UNSET) {
			this.set(1007, borders[1].toValue());
		}
		if (this.getBorderAt(1010) == CellBorders.Line.UNSET) {
			this.set(1010, borders[2].toValue());
		}
		if (this.getBorderAt(1008) == CellBorders.Line.UNSET) {
			this.set(1008, borders[3].toValue());
		}
		if (this.getBorderAt(1011) == CellBorders.Line.UNSET) {
			this.set(1011, borders[4].toValue());
		}
		if (this.getBorderAt(1012) == CellBorders.Line.UNSET) {
			this.set(1012, borders[5].toValue());
		}
	}
}
