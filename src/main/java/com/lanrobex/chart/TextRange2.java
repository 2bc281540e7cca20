/*
 * Abstract half-open text range [start, end), with containment, overlap, clamping and length
 * helpers built on getStart and getEnd.
 */
package com.lanrobex.chart;

public abstract class TextRange2 {

    public boolean isEmpty() {
        return getStart() == getEnd();
    }

    public final boolean containsIndex(int i) {
        return (i >= getStart()) && (i < getEnd());
    }

    public final boolean encloses(int start, int end) {
        return getStart() <= start && end <= getEnd();
    }

    public final boolean overlapsRange(TextRange2 other) {
        return overlaps(other.getStart(), other.getEnd());
    }

    /**
     * Ranges that only touch do not overlap: [0,5) and [5,8) give false because 5 < 5 fails.
     */
    public final boolean overlaps(int start, int end) {
        return start < getEnd() && end > getStart();
    }

    public abstract int getStart();

    public abstract int getEnd();

    public abstract void shift(int offset);

    /**
     * Clamps into [start, end-1]: with [10,20), 25 becomes 19 and 3 becomes 10. An empty range
     * returns end-1.
     */
    public final int clamp(final int v) {
        return Math.min(getEnd() - 1, Math.max(getStart(), v));
    }

    public final int length() {
        return getEnd() - getStart();
    }
}
