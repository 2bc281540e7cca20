package com.lanrobex.chart;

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
}
