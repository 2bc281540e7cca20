package com.lanrobex.chart;

/**
 * A colour property value: an ARGB int, or AUTO (the colour chosen from what is around, e.g. the
 * scheme's text colour), which is stored as -16777217 (0xFEFFFFFF).
 */
public class ColorValue extends ChartValue {
	public static final ColorValue AUTO = new ColorValue(-16777217);

	protected final int value;

	public ColorValue(int argb) {
		this.value = argb;
	}

	public static ColorValue ofRgb(int argb) {
		return argb == AUTO.value ? AUTO : new ColorValue(argb);
	}

	/**
	 * The colour of a scheme slot; TextColor, the only one, is what AUTO shows.
	 */
	public static ColorValue ofScheme(SchemeColors.Slot slot) {
		return AUTO;
	}

	public final boolean isAuto() {
		return value == AUTO.value;
	}

	public final int getColor() {
		return value;
	}

	@Override
	public boolean matches(ChartValue other) {
		return other instanceof ColorValue && ((ColorValue) other).value == value;
	}
}
