package com.lanrobex.chart;

/**
 * The colour slots of the document's colour scheme.
 */
public final class SchemeColors {

	public enum Slot {
		/**
		 * The scheme's text colour, what an automatic text colour shows.
		 */
		TextColor
	}

	private SchemeColors() {
	}
}
