package com.lanrobex.chart;

/**
 * The layout a line of text is placed in, as its lines and paragraphs see it: the room it gives
 * their text (a LineWidthProvider) and whether the paragraphs' end marks are left out.
 */
public abstract class PageContext implements LineWidthProvider {
	/**
	 * Set where a paragraph's last line is drawn without its end-of-paragraph mark.
	 */
	public boolean suppressMarker;
}
