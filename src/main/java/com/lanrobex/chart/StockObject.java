package com.lanrobex.chart;

/**
 * The metafile's stock objects; a record names one by its code with the top bit set.
 */
public enum StockObject {
	WHITE_BRUSH(0), LTGRAY_BRUSH(1), GRAY_BRUSH(2), DKGRAY_BRUSH(3), BLACK_BRUSH(4), NULL_BRUSH(5), WHITE_PEN(6),
	BLACK_PEN(7), NULL_PEN(8), OEM_FIXED_FONT(10), ANSI_FIXED_FONT(11), ANSI_VAR_FONT(12), SYSTEM_FONT(13),
	DEVICE_DEFAULT_FONT(14), DEFAULT_PALETTE(15), SYSTEM_FIXED_FONT(16), DEFAULT_GUI_FONT(17), DC_BRUSH(18),
	DC_PEN(19);

	private final int code;

	StockObject(int code) {
		this.code = code;
	}

	/**
	 * The stock object of an index, or null when the index names none.
	 */
	public static StockObject fromIndex(int index) {
		for (StockObject o : values()) {
			if ((o.code | 0x80000000) == index) {
				return o;
			}
		}
		return null;
	}
}
