/*
 * A cell property registry whose shared DEFAULT sets every key from 1000 to 1017, plus an optional
 * list of integers. Accessors read two colors with different fallbacks, read margins as
 * MeasureValue amounts into an android Rect, and read the six border keys 1007 to 1012 as
 * CellBorders lines in a fixed order.
 */
package com.lanrobex.chart;

import android.graphics.Rect;

import java.util.List;

public class TableCellProperties extends PropertyRegistryBase {
	static {
		PropertyIds.register(TableCellProperties.class);
	}

	public static final TableCellProperties DEFAULT = new TableCellProperties();
	/**
	 * This stays null until setValues runs; hasValues tests only for null, so an empty list counts
	 * as present.
	 */
	private List<Integer> values;

	static {
		DEFAULT.set(1000, MeasureValue.AUTO);
		DEFAULT.set(1013, Angle.valueOf(0));
		DEFAULT.set(1002, MeasureValue.PROMILS);
		DEFAULT.set(1001, MeasureValue.PROMILS);
		DEFAULT.set(1003,
				MeasureValue.PROMILS);
		DEFAULT.set(1004, MeasureValue.PROMILS);
		DEFAULT.set(1005, MeasureValue.PROMILS);
		DEFAULT.set(1006, MeasureValue.PROMILS);
		DEFAULT.set(1007,
				BorderValue.of(1, 2, ColorValue.AUTO));
		DEFAULT.set(1008,
				BorderValue.of(1, 2, ColorValue.AUTO));
		DEFAULT.set(1009,
				BorderValue.of(1, 2, ColorValue.AUTO));
		DEFAULT.set(1010,
				BorderValue.of(1, 2, ColorValue.AUTO));
		DEFAULT.set(1011,
				BorderValue.of(1, 2, ColorValue.AUTO));
		DEFAULT.set(1012,
				BorderValue.of(1, 2, ColorValue.AUTO));
		DEFAULT.set(1014, ColorValue.AUTO);
		DEFAULT.set(1015, ColorValue.AUTO);
		DEFAULT.set(1016, Angle.valueOf(0));
		DEFAULT.set(1017, BoolProperty.FALSE);
	}

	public final boolean hasValues() {
		return this.values != null;
	}

	public final void setValues(final List<Integer> values) {
		this.values = values;
	}

	public final List<Integer> getValues() {
		return this.values;
	}

	public final int getMarginDefault() {
		// Returns -1 when key 1016 has no value in this registry.
		return this.getInt(1016, -1);
	}

	public final int getTopBorderColor() {
		ColorValue i = (ColorValue) this
				.get(1014);
		if ((i == null) || i.isAuto()) {
			// A missing or auto top color falls back to ColorValue.ofRgb(-16777216), which is
			// 0xFF000000.
			i = ColorValue
					.ofRgb(-16777216);
		}
		return i.getColor();
	}

	public final int getBottomBorderColor() {
		ColorValue i = (ColorValue) this
				.get(1015);
		if ((i == null) || i.isAuto()) {
			// A missing or auto bottom color falls back to ColorValue.ofRgb(0), unlike the top color.
			i = ColorValue
					.ofRgb(0);
		}
		return i.getColor();
	}

	/**
	 * Writes the values of keys 1005, 1003, 1006 and 1004 into the rectangle;
	 * a missing value becomes -1.
	 */
	public final void readMargins(final Rect outsets) {
		// Rect.set takes left, top, right and bottom in that order, so key 1005 becomes left, 1003
		// top, 1006 right and 1004 bottom.
		outsets.set(this.getIntValue(1005),
				this.getIntValue(1003),
				this.getIntValue(1006),
				this.getIntValue(1004));
	}

	private int getIntValue(final int key) {
		final MeasureValue d = (MeasureValue) this
				.get(key);
		// The long amount is narrowed by an int cast, so 4294967301 (2^32 + 5) becomes 5.
		return d == null ? -1 : (int) d.getAmount();
	}

	public final CellBorders.Line[] getBorderArray() {
		// Uses the same key order as TableBorderProperties.getBorders: 1009, 1007, 1010, 1008,
		// 1011, 1012.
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
		// Both a missing value and BorderValue.UNSET map to Line.UNSET; NONE is matched by
		// identity.
		if ((b == null) || (b == BorderValue.UNSET)) {
			borderSpec = CellBorders.Line.UNSET;
		} else if (b == BorderValue.NONE) {
			borderSpec = CellBorders.Line.NONE;
		} else {

			final int width = b.getWidth();
			ColorValue i = b.getColor();
			// Only an auto color is replaced by 0xFF000000; the border's color is called without a
			// null check, so it must be non-null here.
			if (i.isAuto()) {
				i = ColorValue
						.ofRgb(-16777216);
			}
			borderSpec = new CellBorders.Line(width, i.getColor());
		}
		return borderSpec;
	}
}
