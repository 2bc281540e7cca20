package com.lanrobex.chart;

/**
 * The values of a DrawingML line (a:ln) that LineProperty keeps: its cap, its join, the type, width
 * and length of its ends, and the alignment of the pen on the path.
 */
public final class LineEnums {
	private LineEnums() {
	}

	/**
	 * The ends of a line's dashes (cap: flat, rnd, sq).
	 */
	public enum LineCap {
		Flat, Round, Square
	}

	/**
	 * Where two segments of a line meet (a:round, a:bevel, a:miter).
	 */
	public enum LineJoin {
		Round, Bevel, Miter
	}

	/**
	 * The decoration at a line's head or tail (a:headEnd/a:tailEnd type).
	 */
	public enum LineEndType {
		NONE, TRIANGLE, STEALTH, DIAMOND, OVAL, ARROW
	}

	/**
	 * The width of a line's end decoration (w: sm, med, lg).
	 */
	public enum LineEndWidth {
		Small, Medium, Large
	}

	/**
	 * The length of a line's end decoration (len: sm, med, lg).
	 */
	public enum LineEndLength {
		Small, Medium, Large
	}

	/**
	 * Where the pen lies on the path (algn: ctr, in).
	 */
	public enum Alignment {
		CENTER, INSET
	}
}
