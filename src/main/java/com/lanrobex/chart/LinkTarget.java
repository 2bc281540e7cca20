package com.lanrobex.chart;

import android.util.SparseArray;

/**
 * A set of properties: values by int key. An absent key has no value; getInt and getString then
 * give the caller's default.
 */
public class LinkTarget {
	public final SparseArray<ChartValue> entries = new SparseArray<ChartValue>();

	public final ChartValue get(int key) {
		return entries.get(key);
	}

	/**
	 * The int of an Angle value, or def when the key is absent.
	 */
	public final int getInt(int key, int def) {
		ChartValue value = get(key);
		return value != null ? ((Angle) value).intValue() : def;
	}

	/**
	 * The text of a StringPropertyValue, or def when the key is absent.
	 */
	public final String getString(int key, String def) {
		ChartValue value = get(key);
		return value != null ? ((StringPropertyValue) value).getValue() : def;
	}

	/**
	 * Stores value under key, replacing what was there.
	 */
	public void set(int key, ChartValue value) {
		entries.put(key, value);
	}

	public final void remove(int key) {
		entries.remove(key);
	}

	public final boolean isEmpty() {
		return entries.size() == 0;
	}

	/**
	 * Puts every value of this set into target, over what target holds under the same keys.
	 */
	public final void copyTo(LinkTarget target) {
		for (int i = 0; i < entries.size(); i++) {
			target.set(entries.keyAt(i), entries.valueAt(i));
		}
	}

	/**
	 * A set of this set's class holding the same values.
	 */
	public final LinkTarget copy() {
		try {
			LinkTarget copy = getClass().newInstance();
			copyTo(copy);
			return copy;
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * The values of this set that other lacks or holds otherwise (by matches).
	 */
	public final PropertyRegistryBase diff(LinkTarget other) {
		PropertyRegistryBase result = new PropertyRegistryBase();
		for (int i = 0; i < entries.size(); i++) {
			ChartValue value = entries.valueAt(i);
			ChartValue base = other.get(entries.keyAt(i));
			if (base == null || !base.matches(value)) {
				result.set(entries.keyAt(i), value);
			}
		}
		return result;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("{");
		for (int i = 0; i < entries.size(); i++) {
			sb.append(i > 0 ? ", " : "").append(entries.keyAt(i)).append('=').append(entries.valueAt(i));
		}
		return sb.append('}').toString();
	}
}
