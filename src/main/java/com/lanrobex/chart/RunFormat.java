package com.lanrobex.chart;

/**
 * The kinds of a run's caps, strike and underline as the text is measured and drawn.
 */
public final class RunFormat {

	/**
	 * Caps: none, small capitals (lower case drawn as smaller capitals), or all capitals.
	 */
	public enum Style {
		None, Small, All
	}

	public enum Strike {
		None, Single, Double
	}

	/**
	 * The underline kinds, in the order of their codes 0 to 17.
	 */
	public enum Underline {
		NONE, SINGLE, DOUBLE, THICK, DOTTED, DASHED, DOT_DASH, DOT_DOT_DASH, DASHED_LONG, WAVE, WAVE_DOUBLE,
		WAVE_THICK, DOT_DOT_DASH_THICK, DOT_DASH_THICK, DASHED_THICK, DASHED_LONG_THICK, DOTTED_THICK, WORDS
	}
}
