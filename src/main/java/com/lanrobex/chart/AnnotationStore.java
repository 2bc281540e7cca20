package com.lanrobex.chart;

import java.util.ArrayList;
import java.util.List;

/**
 * The annotations (bookmarks) of a text, each over a range [start, end) that moves with edits;
 * key 400 of an annotation's properties is its name.
 */
public final class AnnotationStore<T extends LinkTarget> {
	public static final class Entry<T> {
		public final T value;
		int start;
		int end;

		Entry(T value, int start, int end) {
			this.value = value;
			this.start = start;
			this.end = end;
		}

		public final int getStart() {
			return start;
		}

		public final int getEnd() {
			return end;
		}
	}

	final List<Entry<T>> entries = new ArrayList<Entry<T>>();

	public final Entry<T> add(T value, int start, int end) {
		Entry<T> entry = new Entry<T>(value, start, end);
		entries.add(entry);
		return entry;
	}

	/**
	 * The first annotation named name, or null.
	 */
	public final Entry<T> find(String name) {
		for (Entry<T> entry : entries) {
			if (name.equals(entry.value.getString(400, null))) {
				return entry;
			}
		}
		return null;
	}

	public final void remove(Entry<T> entry) {
		entries.remove(entry);
	}

	/**
	 * count characters inserted at position (count < 0: deleted from position on). Offsets after
	 * position move, so text typed at a range's start goes inside it and at its end outside; a
	 * range inside deleted text shrinks to its start.
	 */
	public final void shift(int position, int count) {
		for (Entry<T> entry : entries) {
			entry.start = moved(entry.start, position, count);
			entry.end = moved(entry.end, position, count);
		}
	}

	private static int moved(int offset, int position, int count) {
		if (count >= 0) {
			return offset > position ? offset + count : offset;
		}
		return offset <= position ? offset : Math.max(position, offset + count);
	}
}
