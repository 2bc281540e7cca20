package com.lanrobex.chart;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The transforms a colour carries beside its value (an AlphaTransform for its opacity), in the
 * order they are written.
 */
public final class AlphaList extends ArrayList<ColorTransform> {
	private static final long serialVersionUID = 1L;

	public static AlphaList of(ColorTransform... transforms) {
		AlphaList list = new AlphaList();
		list.addAll(Arrays.asList(transforms));
		return list;
	}
}
