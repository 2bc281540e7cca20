package com.lanrobex.chart;

import java.util.Arrays;
import java.util.List;

/**
 * Turns the Word markup's border, highlight, underline and shading names into the codes the .doc
 * files use for them, so both formats fill the properties alike.
 */
public final class StyleUtil {
	/**
	 * Border styles by code (0 none); an art border, which has no code here, is drawn single.
	 */
	private static final List<String> BORDERS = Arrays.asList("none", "single", "thick", "double", "",
			"hairline", "dotted", "dashed", "dotDash", "dotDotDash", "triple", "thinThickSmallGap",
			"thickThinSmallGap", "thinThickThinSmallGap", "thinThickMediumGap", "thickThinMediumGap",
			"thinThickThinMediumGap", "thinThickLargeGap", "thickThinLargeGap", "thinThickThinLargeGap", "wave",
			"doubleWave", "dashSmallGap", "dashDotStroked", "threeDEmboss", "threeDEngrave", "outset", "inset");

	/**
	 * Highlight colours by code (0 none).
	 */
	private static final List<String> HIGHLIGHTS = Arrays.asList("none", "black", "blue", "cyan", "green",
			"magenta", "red", "yellow", "white", "darkBlue", "darkCyan", "darkGreen", "darkMagenta", "darkRed",
			"darkYellow", "darkGray", "lightGray");

	/**
	 * Shading patterns by code from 0 (clear); the finer percentages follow from code 35 on.
	 */
	private static final List<String> SHADINGS = Arrays.asList("clear", "solid", "pct5", "pct10", "pct20",
			"pct25", "pct30", "pct40", "pct50", "pct60", "pct70", "pct75", "pct80", "pct90", "horzStripe",
			"vertStripe", "reverseDiagStripe", "diagStripe", "horzCross", "diagCross", "thinHorzStripe",
			"thinVertStripe", "thinReverseDiagStripe", "thinDiagStripe", "thinHorzCross", "thinDiagCross");
	/**
	 * Underline kinds by code (0 none), the codes the .doc reader maps its own to.
	 */
	private static final List<String> UNDERLINES = Arrays.asList("none", "single", "double", "thick", "dotted",
			"dash", "dotDash", "dotDotDash", "dashLong", "wave", "wavyDouble", "wavyHeavy", "dashDotDotHeavy",
			"dashDotHeavy", "dashedHeavy", "dashLongHeavy", "dottedHeavy", "words");

	private static final List<String> FINE_SHADINGS = Arrays.asList("", "", "pct12", "pct15", "", "",
			"", "", "pct35", "pct37", "", "pct45", "", "", "pct55", "", "pct62", "pct65", "", "",
			"", "", "pct85", "pct87", "", "pct95");

	private StyleUtil() {
	}

	public static int borderStyle(String value) {
		if ("nil".equals(value)) {
			return 0;
		}
		int code = BORDERS.indexOf(value);
		return code < 0 ? 1 : code;
	}

	/**
	 * The highlight colour's code; 0 for none or a name it does not know.
	 */
	public static int highlight(String value) {
		return Math.max(HIGHLIGHTS.indexOf(value), 0);
	}

	/**
	 * The underline kind's code; a name it does not know is single.
	 */
	public static int underline(String value) {
		int code = UNDERLINES.indexOf(value);
		return code < 0 ? 1 : code;
	}

	/**
	 * The shading pattern's code; nil (no shading) is 0xFFFF, a name it does not know clear.
	 */
	public static int shadingPattern(String value) {
		if ("nil".equals(value)) {
			return 0xFFFF;
		}
		int code = SHADINGS.indexOf(value);
		if (code < 0) {
			code = FINE_SHADINGS.indexOf(value);
			code = code < 0 ? 0 : 35 + code;
		}
		return code;
	}
}
