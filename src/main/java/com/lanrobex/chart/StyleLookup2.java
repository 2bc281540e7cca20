/*
 * Creates built-in styles by name in a settings object's style sheet and returns their ids. It
 * returns -1 for an unknown name or when a prerequisite cannot be obtained. findOrApplyStyle looks
 * a name up first and creates the style only when it is absent. Derived styles first ensure their
 * Normal or Default Paragraph Font base exists. The pairs heading 1 / Heading 1 Char and Plain
 * Text / Plain Text Char each ensure their partner and then call update on the sheet.
 */
package com.lanrobex.chart;

public final class StyleLookup2 {

	public static int applyStyleByName(final String name,
			final ChartSettings2 chartSettings) {
		int styleId = -1;
		if (name.equals("Normal")) {
			final NormalStyle cs = new NormalStyle();
			styleId = chartSettings.getStyles().add(cs);
		} else if (name.equals("Default Paragraph Font")) {
			final DefaultParagraphFontStyle cs = new DefaultParagraphFontStyle();
			styleId = chartSettings.getStyles().add(cs);
		} else if (name.equals("heading 1")) {
			final Heading1Style cs = new Heading1Style(
					getNormalStyleId(chartSettings));
			styleId = chartSettings.getStyles().add(cs);
			// The partner is looked up only after this style has been added, so the partner's own
			// findOrApplyStyle call for this name can find it instead of creating it again.
			findOrApplyStyle("Heading 1 Char", chartSettings);
			chartSettings.getStyles().update();
		} else if (name.equals("Heading 1 Char")) {
			final Heading1CharStyle cs = new Heading1CharStyle(
					getDefaultParagraphStyleId(chartSettings));
			styleId = chartSettings.getStyles().add(cs);
			findOrApplyStyle("heading 1", chartSettings);
			chartSettings.getStyles().update();
		} else if (name.equals("Plain Text")) {
			final PlainTextStyle cs = new PlainTextStyle(
					getNormalStyleId(chartSettings), chartSettings);
			styleId = chartSettings.getStyles().add(cs);
			if (findOrApplyStyle("Plain Text Char", chartSettings) != -1) {
				chartSettings.getStyles().update();
			} else {

				// Without the character partner the result is -1, although the Plain Text style
				// added above stays in the sheet.
				styleId = -1;
			}
		} else if (name.equals("Plain Text Char")) {
			final int dpsi = getDefaultParagraphStyleId(chartSettings);
			if (dpsi != -1) {
				final PlainTextCharStyle cs = new PlainTextCharStyle(dpsi,
						chartSettings);
				final int newStyle = chartSettings.getStyles().add(cs);
				if (findOrApplyStyle("Plain Text", chartSettings) != -1) {
					chartSettings.getStyles().update();
					// styleId takes the new id only when both the base id and the partner are
					// found; every other path returns -1.
					styleId = newStyle;
				}
			}
		} else if (name.equals("Hyperlink")) {
			final int dpsi = getDefaultParagraphStyleId(chartSettings);
			if (dpsi != -1) {
				final HyperlinkStyle cs = new HyperlinkStyle(dpsi);
				styleId = chartSettings.getStyles().add(cs);
			}
		} else if (name.equals("Normal Table")) {
			final NormalTableStyle cs = new NormalTableStyle();
			styleId = chartSettings.getStyles().add(cs);
		} else if (name.equals("No List")) {
			final NoListStyle cs = new NoListStyle();
			styleId = chartSettings.getStyles().add(cs);
		}

		return styleId;

	}

	public static int getDefaultParagraphStyleId(
			final ChartSettings2 chartSettings) {
		int styleId = chartSettings.getStyles().getDefaultCharacterStyleId();
		if (styleId == -1) {
			// only create it if it is not present
			styleId = applyStyleByName("Default Paragraph Font", chartSettings);

		}
		// Both paths return styleId's value: the existing id, the newly created id, or -1.
		if (styleId != -1) {
			return styleId;
		}
		return -1;
	}

	public static int getNormalStyleId(final ChartSettings2 chartSettings) {
		int styleId = chartSettings.getStyles().getNormalStyleId();
		if (styleId == -1) {
			// only create it if it is not present
			styleId = applyStyleByName("Normal", chartSettings);

		}
		if (styleId != -1) {
			return styleId;
		}
		return -1;
	}

	/**
	 * Make sure a style is available in the style sheet. Only create it if it
	 * is not already available.
	 */
	public static int findOrApplyStyle(final String styleName,
			final ChartSettings2 chartSettings) {
		final int lookedUp = chartSettings.getStyles().findStyleId(
				styleName);
		if (lookedUp == -1) {
			return applyStyleByName(styleName, chartSettings);
		} else {
			return lookedUp;
		}
	}
}
