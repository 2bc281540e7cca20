package com.lanrobex.chart;

/**
 * The text of a document part (the base of TextSource, which fills it). Readers that walk the
 * text together with its runs hold getLock() meanwhile, since an edit changes both. Ranges handed
 * out are copies.
 */
public class TextBuffer implements CharSequence {
	protected final StringBuilder text = new StringBuilder();
	private final Object lock = new Object();

	public final Object getLock() {
		return lock;
	}

	@Override
	public int length() {
		return text.length();
	}

	@Override
	public char charAt(int index) {
		return text.charAt(index);
	}

	@Override
	public CharSequence subSequence(int start, int end) {
		return text.substring(start, end);
	}

	/**
	 * The length characters from start.
	 */
	public CharSequence getText(int start, int length) {
		return subSequence(start, start + length);
	}

	@Override
	public String toString() {
		return text.toString();
	}
}
