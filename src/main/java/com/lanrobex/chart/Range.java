/*
 * A mutable half-open [start, end) range with public fields. The no-argument constructor uses -1
 * for both ends to mark the range as unset. setRange orders its two ends, expandRange grows the
 * range to cover another one, and shift is not supported.
 */
package com.lanrobex.chart;

public final class Range extends TextRange2 {
	public int start;
	public int end;

	public Range() {
		start = -1;
		end = -1;
	}

	public Range(int begin, int end) {
		this.start = begin;
		this.end = end;
	}

	public Range(Range range) {
		this.start = range.start;
		this.end = range.end;
	}


	@Override
	public final int getStart() {
		return start;
	}

	@Override
	public final int getEnd() {
		return end;
	}

	@Override
	public final void shift(int amount) {
		// Always throws, so callers change start and end directly instead.
		throw new UnsupportedOperationException();
	}


	/**
	 * Reversed input is swapped, so setRange(8, 3) gives [3, 8).
	 */
	public final void setRange(int start, int end) {
		this.start = Math.min(start, end);
		this.end = Math.max(start, end);
	}

	/**
	 * Takes the union with the current bounds and rejects reversed input. On an unset range, start
	 * stays -1, so expandRange(5, 9) gives [-1, 9).
	 */
	public final void expandRange(int start, int end) {
		if (start > end) {
			throw new IllegalArgumentException("wrong range: [" + start + ", " + end + ")");
		}
		this.start = Math.min(start, this.start);
		this.end = Math.max(end, this.end);
	}


	@Override
	public final String toString() {
		return new StringBuilder().append(getClass().getSimpleName()).append("[").append(start).append(", ").append(end).append(")").toString();
	}
}
