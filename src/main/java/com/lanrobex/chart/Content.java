package com.lanrobex.chart;

import java.util.List;

/**
 * A loaded document as the views and edits see it: its parts (the registry the loader opened)
 * and its main text.
 */
public class Content {
	public final PartRegistry partRegistry;

	public Content(PartRegistry partRegistry) {
		this.partRegistry = partRegistry;
	}

	public final TextSource getTextSource() {
		return partRegistry.mainPart;
	}

	/**
	 * The name of the font the text's properties refer to by index, or null when there is none.
	 */
	public final String getFontName(int index) {
		return partRegistry.getFontName(index);
	}

	/**
	 * The picture the text keeps under index (as registerSource gave it), or null.
	 */
	public final ImageResource getImageResource(int index) {
		List<ImageResource> sources = getTextSource().sources;
		return index >= 0 && index < sources.size() ? sources.get(index) : null;
	}

	public final int getLength() {
		return getTextSource().length();
	}

	/**
	 * The text of [start, end).
	 */
	public final CharSequence getText(int start, int end) {
		return getTextSource().subSequence(start, end);
	}

	/**
	 * True for a position in the text or at its end.
	 */
	public final boolean isValidOffset(int offset) {
		return offset >= 0 && offset <= getLength();
	}

	/**
	 * True for a range [start, end) of the text, empty or not.
	 */
	public final boolean isValidRange(int start, int end) {
		return start >= 0 && start <= end && end <= getLength();
	}
}
