package com.lanrobex.chart;

import java.util.ArrayList;
import java.util.List;

/**
 * What a document gives those who read its formatting and draw it: its text, its styles, its
 * fonts and its colour scheme.
 */
public interface ChartSettings2 {

	TextBuffer getTextBuffer();

	Styles getStyles();

	String getFontName(int index);

	ColorScheme getColorScheme();

	/**
	 * A document's styles; a style's id is its place in the table. The default paragraph style is
	 * the one named "Normal", the default character style the one named "Default Paragraph
	 * Font".
	 */
	final class Styles {
		private final List<Style> styles = new ArrayList<Style>();

		/**
		 * Adds style and returns its id.
		 */
		public final int add(Style style) {
			styles.add(style);
			return styles.size() - 1;
		}

		/**
		 * Called once styles that refer to each other are all added; the table keeps nothing
		 * derived from its styles (every lookup reads them as they stand), so there is nothing to
		 * bring up to date.
		 */
		public final void update() {
		}

		/**
		 * The style with id, or null when there is none.
		 */
		public final Style getStyle(int id) {
			return id >= 0 && id < styles.size() ? styles.get(id) : null;
		}

		/**
		 * The id of the first style named name, or -1.
		 */
		public final int findStyleId(String name) {
			for (int i = 0; i < styles.size(); i++) {
				if (name.equals(styles.get(i).name())) {
					return i;
				}
			}
			return -1;
		}

		public final int getNormalStyleId() {
			return findStyleId("Normal");
		}

		public final int getDefaultCharacterStyleId() {
			return findStyleId("Default Paragraph Font");
		}

		public final Style getDefaultParagraphStyle() {
			return getStyle(getNormalStyleId());
		}

		public final Style getDefaultCharacterStyle() {
			return getStyle(getDefaultCharacterStyleId());
		}
	}
}
