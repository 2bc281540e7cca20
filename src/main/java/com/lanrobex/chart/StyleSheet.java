package com.lanrobex.chart;

/**
 * A list definition: the properties of each of its nine levels, held as a PropertiesValue under
 * KEYS[level].
 */
public final class StyleSheet extends LinkTarget {
	public static final int[] KEYS = { 810, 811, 812, 813, 814, 815, 816, 817, 818 };
}
