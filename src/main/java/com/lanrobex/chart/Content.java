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
		return text != null ? text : partRegistry.mainPart;
	}

	/**
	 * The text of a part apart from the main text, null for the main text.
	 */
	private TextSource text;

	/**
	 * The content of the text writer wrote, a part of registry's document apart from its main text
	 * (a ruby's guide text, a shape's text).
	 */
	public static Content create(PartRegistry registry, ContentWriter2 writer) {
		Content content = new Content(registry);
		content.text = writer.text;
		return content;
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

	/**
	 * The character run at position: the stretch of the text around it that shares its
	 * properties, and the part attached to it (key 118: the part a picture's or shape's
	 * placeholder character stands for).
	 */
	public final CharProperties getCharProperties(int position) {
		TextSource source = getTextSource();
		LinkTarget props = source.getProperties(position, PropertyKind.spanProperties);
		int start = position;
		while (start > 0 && source.getProperties(start - 1, PropertyKind.spanProperties) == props) {
			start--;
		}
		CharProperties run = new CharProperties();
		run.start = start;
		run.end = Math.min(position + source.getRunLength(position, PropertyKind.spanProperties), getLength());
		run.text = getText(start, run.end).toString();
		run.attachedIndex = props.getInt(118, -1);
		return run;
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
