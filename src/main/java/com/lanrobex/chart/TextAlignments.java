package com.lanrobex.chart;

/**
 * A paragraph's alignments: of its lines (Horizontal) and of the characters of a line against
 * each other (FontAlign).
 */
public final class TextAlignments {

	public enum Horizontal {
		Left, Center, Right, Justify, Distributed, ThaiDistributed, JustifyLow
	}

	public enum FontAlign {
		Automatic, Baseline, Top, Center, Bottom
	}

	private TextAlignments() {
	}
}
