package com.lanrobex.chart;

import android.util.SparseArray;

/**
 * Gives the run properties in force at a place of a document's text: getProperty and resolve fall
 * back to defaultValue, lookup and find give null for a key nothing sets.
 */
public abstract class PropertyResolver {
	/**
	 * The value of each key a run has when neither it nor its styles set one.
	 */
	private static final SparseArray<ChartValue> DEFAULTS = new SparseArray<ChartValue>();
	static {
		for (int key : new int[] { 104, 105, 116, 123, 127, 128 }) {
			DEFAULTS.put(key, BoolProperty.FALSE);
		}
		for (int key : new int[] { 100, 106, 112, 114, 115, 117 }) {
			DEFAULTS.put(key, Angle.DEFAULT);
		}
		for (int key : new int[] { 108, 109, 113 }) {
			DEFAULTS.put(key, ColorValue.AUTO);
		}
		DEFAULTS.put(107, Angle.valueOf(21));
		DEFAULTS.put(119, DefaultValues.DEFAULT);
		DEFAULTS.put(129, Angle.valueOf(100));
	}

	/**
	 * The document whose styles the lookups fall back on.
	 */
	protected ChartSettings2 settings;

	public abstract ChartValue getProperty(int key);

	/**
	 * The value of key, falling back to defaultValue.
	 */
	public abstract ChartValue resolve(int key);

	/**
	 * The value of key from the properties and their styles, or null.
	 */
	public abstract ChartValue lookup(int key);

	public final boolean has(int key) {
		return lookup(key) != null;
	}

	/**
	 * The value style gives key, or null when there is no style or it doesn't set key.
	 */
	protected static ChartValue fromStyle(Style style, int key) {
		LinkTarget properties = style != null ? style.getProperties() : null;
		return properties != null ? properties.get(key) : null;
	}

	/**
	 * The default of key: false for the flags, 0 for the numbers and indices (21 for 107, 100 for
	 * 129), automatic for the colours, no highlight for 119; null for a key with none.
	 */
	protected static ChartValue defaultValue(int key) {
		return DEFAULTS.get(key);
	}
}
