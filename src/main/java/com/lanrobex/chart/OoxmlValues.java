package com.lanrobex.chart;

import java.util.ArrayList;
import java.util.List;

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

	/**
	 * The preset colours (a:prstClr) by their lower-cased names, each followed by its hex RGB; the
	 * dk, lt and med names stand for the dark, light and medium ones.
	 */
	private static final String PRESET_COLORS = " "
			+ "aliceblue F0F8FF antiquewhite FAEBD7 aqua 00FFFF aquamarine 7FFFD4 azure F0FFFF beige F5F5DC bisque FFE4C4 "
			+ "black 000000 blanchedalmond FFEBCD blue 0000FF blueviolet 8A2BE2 brown A52A2A burlywood DEB887 cadetblue 5F9EA0 "
			+ "chartreuse 7FFF00 chocolate D2691E coral FF7F50 cornflowerblue 6495ED cornsilk FFF8DC crimson DC143C cyan 00FFFF "
			+ "darkblue 00008B darkcyan 008B8B darkgoldenrod B8860B darkgray A9A9A9 darkgrey A9A9A9 darkgreen 006400 "
			+ "darkkhaki BDB76B darkmagenta 8B008B darkolivegreen 556B2F darkorange FF8C00 darkorchid 9932CC darkred 8B0000 "
			+ "darksalmon E9967A darkseagreen 8FBC8F darkslateblue 483D8B darkslategray 2F4F4F darkslategrey 2F4F4F "
			+ "darkturquoise 00CED1 darkviolet 9400D3 deeppink FF1493 deepskyblue 00BFFF dimgray 696969 dimgrey 696969 "
			+ "dodgerblue 1E90FF firebrick B22222 floralwhite FFFAF0 forestgreen 228B22 fuchsia FF00FF gainsboro DCDCDC "
			+ "ghostwhite F8F8FF gold FFD700 goldenrod DAA520 gray 808080 grey 808080 green 008000 greenyellow ADFF2F "
			+ "honeydew F0FFF0 hotpink FF69B4 indianred CD5C5C indigo 4B0082 ivory FFFFF0 khaki F0E68C lavender E6E6FA "
			+ "lavenderblush FFF0F5 lawngreen 7CFC00 lemonchiffon FFFACD lightblue ADD8E6 lightcoral F08080 lightcyan E0FFFF "
			+ "lightgoldenrodyellow FAFAD2 lightgray D3D3D3 lightgrey D3D3D3 lightgreen 90EE90 lightpink FFB6C1 "
			+ "lightsalmon FFA07A lightseagreen 20B2AA lightskyblue 87CEFA lightslategray 778899 lightslategrey 778899 "
			+ "lightsteelblue B0C4DE lightyellow FFFFE0 lime 00FF00 limegreen 32CD32 linen FAF0E6 magenta FF00FF maroon 800000 "
			+ "mediumaquamarine 66CDAA mediumblue 0000CD mediumorchid BA55D3 mediumpurple 9370DB mediumseagreen 3CB371 "
			+ "mediumslateblue 7B68EE mediumspringgreen 00FA9A mediumturquoise 48D1CC mediumvioletred C71585 "
			+ "midnightblue 191970 mintcream F5FFFA mistyrose FFE4E1 moccasin FFE4B5 navajowhite FFDEAD navy 000080 "
			+ "oldlace FDF5E6 olive 808000 olivedrab 6B8E23 orange FFA500 orangered FF4500 orchid DA70D6 palegoldenrod EEE8AA "
			+ "palegreen 98FB98 paleturquoise AFEEEE palevioletred DB7093 papayawhip FFEFD5 peachpuff FFDAB9 peru CD853F "
			+ "pink FFC0CB plum DDA0DD powderblue B0E0E6 purple 800080 red FF0000 rosybrown BC8F8F royalblue 4169E1 "
			+ "saddlebrown 8B4513 salmon FA8072 sandybrown F4A460 seagreen 2E8B57 seashell FFF5EE sienna A0522D silver C0C0C0 "
			+ "skyblue 87CEEB slateblue 6A5ACD slategray 708090 slategrey 708090 snow FFFAFA springgreen 00FF7F "
			+ "steelblue 4682B4 tan D2B48C teal 008080 thistle D8BFD8 tomato FF6347 turquoise 40E0D0 violet EE82EE "
			+ "wheat F5DEB3 white FFFFFF whitesmoke F5F5F5 yellow FFFF00 yellowgreen 9ACD32";

	/**
	 * The colour of a DrawingML colour element (srgbClr, scrgbClr, hslClr, sysClr, schemeClr,
	 * prstClr) with its transforms in order; a theme slot stays a slot, to be taken from the
	 * scheme it is drawn with. A slot the scheme has none of (phClr) and a system colour without its
	 * last value are black; another node gives null.
	 */
	public static Color3 toColor(ChartElement3 element) {
		if (!(element instanceof PathQuad)) {
			return null;
		}
		PathQuad color = (PathQuad) element;
		ColorModifiers modifiers = modifiers(color);
		int rgb = 0;
		if (element instanceof PathLine) {
			// schemeClr's tx1 and tx2 are the slots parseThemeColorSlot knows as text1 and text2
			ChartRenderContext.ThemeColorType slot = color.val == null ? null
					: ThemeColors.parseThemeColorSlot(color.val.replaceFirst("^tx(?=[12]$)", "text"));
			if (slot != null) {
				return Color3.of(slot, modifiers);
			}
		} else if (element instanceof PathMove) {
			rgb = Integer.parseInt(color.val, 16);
		} else if (element instanceof PathClose) {
			rgb = ((PathClose) element).lastClr != null ? Integer.parseInt(((PathClose) element).lastClr, 16) : 0;
		} else if (element instanceof PathPoint) {
			PathPoint c = (PathPoint) element;
			rgb = gamma(percent(c.r)) << 16 | gamma(percent(c.g)) << 8 | gamma(percent(c.b));
		} else if (element instanceof PathArc) {
			PathArc c = (PathArc) element;
			rgb = hsl(Integer.parseInt(c.hue) / 60000f, percent(c.sat) / 100000f, percent(c.lum) / 100000f);
		} else {
			String name = color.val.replaceFirst("^dk(?=[A-Z])", "dark").replaceFirst("^lt(?=[A-Z])", "light")
					.replaceFirst("^med(?=[A-Z])", "medium").toLowerCase(java.util.Locale.ROOT);
			int at = PRESET_COLORS.indexOf(" " + name + " ");
			if (at < 0) {
				throw new IllegalArgumentException(color.val);
			}
			at += name.length() + 2;
			rgb = Integer.parseInt(PRESET_COLORS.substring(at, at + 6), 16);
		}
		return Color3.of(modifiers.apply(0xFF000000 | rgb));
	}

	/**
	 * A colour element's tint, shade, lumMod, lumOff and satMod transforms, in order; the others
	 * (alpha among them, which is kept apart) are passed over.
	 */
	static ColorModifiers modifiers(PathQuad color) {
		List<ColorModifier> transforms = new ArrayList<ColorModifier>();
		for (ChartElement3 t : color.transforms) {
			if (t instanceof ColorTransformValData && ((ColorTransformValData) t).val != null) {
				int val = percent(((ColorTransformValData) t).val);
				if ("tint".equals(t.tagName)) {
					transforms.add(new TintModifier(val));
				} else if ("shade".equals(t.tagName)) {
					transforms.add(new ShadeModifier(val));
				}
			} else if (t instanceof PercentValueData && ((PercentValueData) t).val != null
					&& ("lumMod".equals(t.tagName) || "lumOff".equals(t.tagName) || "satMod".equals(t.tagName))) {
				transforms.add(new HslModifier(t.tagName, percent(((PercentValueData) t).val)));
			}
		}
		return ColorModifiers.of(transforms.toArray(new ColorModifier[0]));
	}

	/**
	 * A percentage in thousandths (50000), or as written with a sign (50%).
	 */
	private static int percent(String s) {
		return s.endsWith("%") ? Math.round(Float.parseFloat(s.substring(0, s.length() - 1)) * 1000) : Integer.parseInt(s);
	}

	/**
	 * A linear scRGB share (in thousandths of a percent) as an sRGB channel 0-255.
	 */
	private static int gamma(int linear) {
		double c = Math.max(0, Math.min(1, linear / 100000.0));
		c = c <= 0.0031308 ? 12.92 * c : 1.055 * Math.pow(c, 1 / 2.4) - 0.055;
		return (int) Math.round(c * 255);
	}

	/**
	 * The RGB of a hue in degrees, saturation and luminance from 0 to 1.
	 */
	static int hsl(float hue, float sat, float lum) {
		float q = lum < 0.5f ? lum * (1 + sat) : lum + sat - lum * sat;
		float p = 2 * lum - q;
		int rgb = 0;
		for (float shift : new float[] { 120, 0, -120 }) {
			float h = ((hue + shift) % 360 + 360) % 360;
			float c = h < 60 ? p + (q - p) * h / 60 : h < 180 ? q : h < 240 ? p + (q - p) * (240 - h) / 60 : p;
			rgb = rgb << 8 | Math.round(c * 255);
		}
		return rgb;
	}
}
