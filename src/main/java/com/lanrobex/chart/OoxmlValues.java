package com.lanrobex.chart;

/**
 * Reads the keyword and on/off attributes of DrawingML and wp: elements into the engine's values,
 * as ChartConverter converts a drawing. A keyword outside the schema's list throws
 * IllegalArgumentException.
 */
public final class OoxmlValues {
	private OoxmlValues() {
	}

	/**
	 * An xsd:boolean: "1" and "true" are true, "0" and "false" false.
	 */
	public static boolean parseBoolean(String s) {
		if ("1".equals(s) || "true".equals(s)) {
			return true;
		} else if ("0".equals(s) || "false".equals(s)) {
			return false;
		}
		throw new IllegalArgumentException("not a boolean: " + s);
	}

	/**
	 * wp:positionH's relativeFrom (ST_RelFromH: "margin", "page", "column", "character",
	 * "leftMargin", ...).
	 */
	public static HorizontalRelativeFrom horizontalRelativeFrom(String s) {
		return keyword(HorizontalRelativeFrom.class, s);
	}

	/**
	 * wp:positionV's relativeFrom (ST_RelFromV: "margin", "page", "paragraph", "line",
	 * "topMargin", ...).
	 */
	public static VerticalRelativeFrom verticalRelativeFrom(String s) {
		return keyword(VerticalRelativeFrom.class, s);
	}

	/**
	 * wp:align of a horizontal position (ST_AlignH: "left", "center", "right", "inside", "outside").
	 */
	public static HorizontalAlignment horizontalAlignment(String s) {
		return keyword(HorizontalAlignment.class, s);
	}

	/**
	 * wp:align of a vertical position (ST_AlignV: "top", "center", "bottom", "inside", "outside").
	 */
	public static VerticalAlignment verticalAlignment(String s) {
		return keyword(VerticalAlignment.class, s);
	}

	/**
	 * The wrapText of wp:wrapSquare, wrapTight and wrapThrough (ST_WrapText: "bothSides", "left",
	 * "right", "largest").
	 */
	public static WrapSide wrapText(String s) {
		return "bothSides".equals(s) ? WrapSide.Both : keyword(WrapSide.class, s);
	}

	/**
	 * A c:manualLayout's xMode, yMode, wMode or hMode ("edge", "factor").
	 */
	public static EffectMode layoutMode(String s) {
		return keyword(EffectMode.class, s);
	}

	/**
	 * An a:ln's cap ("flat", "rnd", "sq").
	 */
	public static LineEnums.LineCap lineCap(String s) {
		return "rnd".equals(s) ? LineEnums.LineCap.Round
				: "sq".equals(s) ? LineEnums.LineCap.Square : keyword(LineEnums.LineCap.class, s);
	}

	/**
	 * An a:ln's cmpd ("sng", "dbl", "thickThin", "thinThick", "tri").
	 */
	public static CompoundType compoundLine(String s) {
		String[] keys = { "sng", "dbl", "thickThin", "thinThick", "tri" };
		return CompoundType.values()[index(keys, s)];
	}

	/**
	 * An a:ln's algn ("ctr", "in").
	 */
	public static LineEnums.Alignment penAlignment(String s) {
		return LineEnums.Alignment.values()[index(new String[] { "ctr", "in" }, s)];
	}

	/**
	 * The type of an a:headEnd or a:tailEnd ("none", "triangle", "stealth", "diamond", "oval",
	 * "arrow").
	 */
	public static LineEnums.LineEndType lineEndType(String s) {
		return LineEnums.LineEndType.values()[index(
				new String[] { "none", "triangle", "stealth", "diamond", "oval", "arrow" }, s)];
	}

	/**
	 * The w of an a:headEnd or a:tailEnd ("sm", "med", "lg").
	 */
	public static LineEnums.LineEndWidth lineEndWidth(String s) {
		return LineEnums.LineEndWidth.values()[index(SIZES, s)];
	}

	/**
	 * The len of an a:headEnd or a:tailEnd ("sm", "med", "lg").
	 */
	public static LineEnums.LineEndLength lineEndLength(String s) {
		return LineEnums.LineEndLength.values()[index(SIZES, s)];
	}

	/**
	 * An a:prstDash's val as its dashes, in line widths: "dot" 1-3, "dash" 4-3, "lgDash" 8-3,
	 * "sysDash" 3-1, "sysDot" 1-1, and their dash-dot forms.
	 */
	public static LineDash presetDash(String s) {
		String[] keys = { "solid", "dot", "dash", "lgDash", "dashDot", "lgDashDot", "lgDashDotDot",
				"sysDash", "sysDot", "sysDashDot", "sysDashDotDot" };
		LineDash[] dashes = { LineDash.SOLID, LineDash.SQUARE_DOT, LineDash.DASH, LineDash.ROUND_DOT,
				LineDash.DASH_DOT, LineDash.DASH_DOT_THICK, LineDash.LONG_DASH_DOT, LineDash.LONG_DASH,
				LineDash.SHORT_DASH, LineDash.DASH_DOT_DOT, LineDash.LONG_DASH_DOT_DOT };
		return dashes[index(keys, s)];
	}

	/**
	 * A c:crosses val ("autoZero", "max", "min").
	 */
	public static Crosses.Mode crosses(String s) {
		return keyword(Crosses.Mode.class, s);
	}

	/**
	 * A c:tickLblPos val ("high", "low", "nextTo", "none").
	 */
	public static BaseChart.TickLabelPosition tickLabelPosition(String s) {
		return keyword(BaseChart.TickLabelPosition.class, s);
	}

	/**
	 * A c:axPos val ("b", "l", "r", "t").
	 */
	public static AxisDefinition.Position axisPosition(String s) {
		return AxisDefinition.Position.values()[index(new String[] { "b", "l", "r", "t" }, s)];
	}

	/**
	 * An a:pattFill's prst (pct5 ... zigZag), or null for one it does not know.
	 */
	public static ImageType patternType(String s) {
		for (ImageType type : ImageType.values()) {
			if (type.name().equals(s)) {
				return type;
			}
		}
		return null;
	}

	/**
	 * A c:majorTickMark or c:minorTickMark val ("cross", "in", "none", "out").
	 */
	public static ChartStyles.TickStyle tickMark(String s) {
		return keyword(ChartStyles.TickStyle.class, s);
	}

	/**
	 * An a:path's path ("circle", "rect", "shape").
	 */
	public static PathShadeType pathShadeType(String s) {
		return keyword(PathShadeType.class, s);
	}

	/**
	 * An a:tile's algn ("tl", "t", "tr", "l", "ctr", "r", "bl", "b", "br").
	 */
	public static RectAlignment rectAlignment(String s) {
		String[] keys = { "tl", "t", "tr", "l", "ctr", "r", "bl", "b", "br" };
		return RectAlignment.values()[index(keys, s)];
	}

	/**
	 * An a:tile's flip ("none", "x", "y", "xy").
	 */
	public static TileFlip tileFlip(String s) {
		return TileFlip.values()[index(new String[] { "none", "x", "y", "xy" }, s)];
	}

	private static final String[] SIZES = { "sm", "med", "lg" };

	/**
	 * The place of s among keys, which stand in the order of the enum's constants.
	 */
	private static int index(String[] keys, String s) {
		for (int i = 0; i < keys.length; i++) {
			if (keys[i].equals(s)) {
				return i;
			}
		}
		throw new IllegalArgumentException(s);
	}

	/**
	 * The constant whose name is the keyword with its first letter raised.
	 */
	private static <E extends Enum<E>> E keyword(Class<E> type, String s) {
		for (E e : type.getEnumConstants()) {
			if (s.length() > 0 && e.name().equals(Character.toUpperCase(s.charAt(0)) + s.substring(1))) {
				return e;
			}
		}
		throw new IllegalArgumentException(type.getSimpleName() + ": " + s);
	}
}
