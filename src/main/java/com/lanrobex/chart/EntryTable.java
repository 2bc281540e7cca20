package com.lanrobex.chart;

import java.util.List;

/**
 * The text entries a paragraph node's NumberRef points into: one table of entries per container
 * (the converter's styleIndex), each entry a text's kind, characters and layout.
 */
public final class EntryTable {

	public static final class Entry {
		public StyleIdent style;
		public StringSource textSource;
		public StringSource stringSource;
		public TextLayout layout;

		public Entry(StyleIdent style, StringSource textSource, StringSource stringSource, TextLayout layout) {
			this.style = style;
			this.textSource = textSource;
			this.stringSource = stringSource;
			this.layout = layout;
		}
	}

	private final List<Entry[]> tables;

	public EntryTable(List<Entry[]> tables) {
		this.tables = tables;
	}

	/**
	 * The table of container index; none (an empty one) past the last.
	 */
	public Entry[] getEntries(int index) {
		return index >= 0 && index < tables.size() ? tables.get(index) : new Entry[0];
	}
}
