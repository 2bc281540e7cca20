package com.lanrobex.chart;

/**
 * Reads the values of a VML shape's style: CSS lengths (to twips), angles, and the
 * mso-position-* and wrap side keywords. An unknown keyword gives the value the style's absence
 * gives.
 */
public final class UnitParser {
	private UnitParser() {
	}

	/**
	 * A length with its unit (pt, in, cm, mm, pc, px, emu; none counts as px) in twips, rounded:
	 * "10pt" is 200, "1in" 1440, "-2.5pt" -50.
	 */
	public static long parseLength(String s) {
		s = s.trim();
		int end = s.length();
		while (end > 0 && Character.isLetter(s.charAt(end - 1))) {
			end--;
		}
		double value = Double.parseDouble(s.substring(0, end));
		String unit = s.substring(end).toLowerCase();
		double twips;
		if (unit.equals("pt")) {
			twips = value * 20.0;
		} else if (unit.equals("in")) {
			twips = value * 1440.0;
		} else if (unit.equals("cm")) {
			twips = value * 1440.0 / 2.54;
		} else if (unit.equals("mm")) {
			twips = value * 1440.0 / 25.4;
		} else if (unit.equals("pc")) {
			twips = value * 240.0;
		} else if (unit.equals("emu")) {
			twips = value / 635.0;
		} else {
			twips = value * 15.0;
		}
		return Math.round(twips);
	}

	/**
	 * An angle in degrees; the suffix "fd" gives it in 65536ths of a degree.
	 */
	public static double parseAngle(String s) {
		s = s.trim();
		if (s.endsWith("fd")) {
			return Double.parseDouble(s.substring(0, s.length() - 2)) / 65536.0;
		}
		return Double.parseDouble(s);
	}

	public static HorizontalAlignment parseHorizontalPosition(String s) {
		if (s.equals("left")) {
			return HorizontalAlignment.Left;
		} else if (s.equals("center")) {
			return HorizontalAlignment.Center;
		} else if (s.equals("right")) {
			return HorizontalAlignment.Right;
		} else if (s.equals("inside")) {
			return HorizontalAlignment.Inside;
		} else if (s.equals("outside")) {
			return HorizontalAlignment.Outside;
		}
		return HorizontalAlignment.Absolute;
	}

	public static VerticalAlignment parseVerticalPosition(String s) {
		if (s.equals("top")) {
			return VerticalAlignment.Top;
		} else if (s.equals("center")) {
			return VerticalAlignment.Center;
		} else if (s.equals("bottom")) {
			return VerticalAlignment.Bottom;
		} else if (s.equals("inside")) {
			return VerticalAlignment.Inside;
		} else if (s.equals("outside")) {
			return VerticalAlignment.Outside;
		}
		return VerticalAlignment.Absolute;
	}

	/**
	 * "text" is the column.
	 */
	public static HorizontalRelativeFrom parseHorizontalRelative(String s) {
		if (s.equals("margin")) {
			return HorizontalRelativeFrom.Margin;
		} else if (s.equals("page")) {
			return HorizontalRelativeFrom.Page;
		} else if (s.equals("char")) {
			return HorizontalRelativeFrom.Character;
		} else if (s.equals("left-margin-area")) {
			return HorizontalRelativeFrom.LeftMargin;
		} else if (s.equals("right-margin-area")) {
			return HorizontalRelativeFrom.RightMargin;
		} else if (s.equals("inner-margin-area")) {
			return HorizontalRelativeFrom.InsideMargin;
		} else if (s.equals("outer-margin-area")) {
			return HorizontalRelativeFrom.OutsideMargin;
		}
		return HorizontalRelativeFrom.Column;
	}

	/**
	 * "text" is the paragraph.
	 */
	public static VerticalRelativeFrom parseVerticalRelative(String s) {
		if (s.equals("margin")) {
			return VerticalRelativeFrom.Margin;
		} else if (s.equals("page")) {
			return VerticalRelativeFrom.Page;
		} else if (s.equals("line")) {
			return VerticalRelativeFrom.Line;
		} else if (s.equals("top-margin-area")) {
			return VerticalRelativeFrom.TopMargin;
		} else if (s.equals("bottom-margin-area")) {
			return VerticalRelativeFrom.BottomMargin;
		} else if (s.equals("inner-margin-area")) {
			return VerticalRelativeFrom.InsideMargin;
		} else if (s.equals("outer-margin-area")) {
			return VerticalRelativeFrom.OutsideMargin;
		}
		return VerticalRelativeFrom.Paragraph;
	}

	public static WrapSide parseWrapSide(String s) {
		if (s.equals("left")) {
			return WrapSide.Left;
		} else if (s.equals("right")) {
			return WrapSide.Right;
		} else if (s.equals("largest")) {
			return WrapSide.Largest;
		}
		return WrapSide.Both;
	}
}
