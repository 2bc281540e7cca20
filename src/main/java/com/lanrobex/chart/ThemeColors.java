/*
 * Maps theme color names to ChartRenderContext.ThemeColorType slots, and supplies a default
 * ColorScheme with fixed values. parseThemeColorSlot accepts short and long spellings for the
 * hyperlink, text and background slots. defaultColorScheme fills twelve slots through
 * ColorScheme's builder.
 */
package com.lanrobex.chart;

public final class ThemeColors {
	FontTable	context;

	public ThemeColors(FontTable context) {
		this.context = context;
	}

	/**
	 * Matching is exact and case-sensitive, and an unknown name returns null; a null name throws
	 * NullPointerException because equals is called on it.
	 */
	static ChartRenderContext.ThemeColorType parseThemeColorSlot(String name) {
		ChartRenderContext.ThemeColorType slot = null;
		if (name.equals("dk1")) {
			slot = ChartRenderContext.ThemeColorType.Dark1;
		}
		else if (name.equals("dk2")) {
			slot = ChartRenderContext.ThemeColorType.Dark2;
		}
		else if (name.equals("lt1")) {
			slot = ChartRenderContext.ThemeColorType.Light1;
		}
		else if (name.equals("lt2")) {
			slot = ChartRenderContext.ThemeColorType.Light2;
		}
		else if (name.equals("accent1")) {
			slot = ChartRenderContext.ThemeColorType.Accent1;
		}
		else if (name.equals("accent2")) {
			slot = ChartRenderContext.ThemeColorType.Accent2;
		}
		else if (name.equals("accent3")) {
			slot = ChartRenderContext.ThemeColorType.Accent3;
		}
		else if (name.equals("accent4")) {
			slot = ChartRenderContext.ThemeColorType.Accent4;
		}
		else if (name.equals("accent5")) {
			slot = ChartRenderContext.ThemeColorType.Accent5;
		}
		else if (name.equals("accent6")) {
			slot = ChartRenderContext.ThemeColorType.Accent6;
		}
		else if (name.equals("hlink")) {
			// The short name hlink and the long name hyperlink both resolve to Hyperlink, and
			// folHlink and followedHyperlink both resolve to HyperlinkFollowed.
			slot = ChartRenderContext.ThemeColorType.Hyperlink;
		}
		else if (name.equals("folHlink")) {
			slot = ChartRenderContext.ThemeColorType.HyperlinkFollowed;
		}
		else if (name.equals("hyperlink")) {
			slot = ChartRenderContext.ThemeColorType.Hyperlink;
		}
		else if (name.equals("followedHyperlink")) {
			slot = ChartRenderContext.ThemeColorType.HyperlinkFollowed;
		}
		else if (name.equals("t1")) {
			// The t1/text1 and t2/text2 pairs, like bg1/background1 and bg2/background2 below, are
			// aliases for the same slot.
			slot = ChartRenderContext.ThemeColorType.Text1;
		}
		else if (name.equals("t2")) {
			slot = ChartRenderContext.ThemeColorType.Text2;
		}
		else if (name.equals("text1")) {
			slot = ChartRenderContext.ThemeColorType.Text1;
		}
		else if (name.equals("text2")) {
			slot = ChartRenderContext.ThemeColorType.Text2;
		}
		else if (name.equals("bg1")) {
			slot = ChartRenderContext.ThemeColorType.Background1;
		}
		else if (name.equals("bg2")) {
			slot = ChartRenderContext.ThemeColorType.Background2;
		}
		else if (name.equals("background1")) {
			slot = ChartRenderContext.ThemeColorType.Background1;
		}
		else if (name.equals("background2")) {
			slot = ChartRenderContext.ThemeColorType.Background2;
		}
		return slot;
	}

	public static ColorScheme defaultColorScheme() {
		// The builder receives only the dark, light, accent and hyperlink slots; Text1, Text2,
		// Background1 and Background2 are not put here, even though parseThemeColorSlot can return
		// them.
		ColorScheme.ColorSchemeBuilder csb = new ColorScheme.ColorSchemeBuilder();
		// Each slot gets a fixed integer passed to Color3.fromRgb, and the scheme is built once
		// all twelve entries are in.
		csb.put(ChartRenderContext.ThemeColorType.Dark1, Color3.fromRgb(0));
		csb.put(ChartRenderContext.ThemeColorType.Light1, Color3.fromRgb(0xFFFFFF));
		csb.put(ChartRenderContext.ThemeColorType.Dark2, Color3.fromRgb(0x1F497D));
		csb.put(ChartRenderContext.ThemeColorType.Light2, Color3.fromRgb(0xEEECE1));
		csb.put(ChartRenderContext.ThemeColorType.Accent1, Color3.fromRgb(0x4F81BD));
		csb.put(ChartRenderContext.ThemeColorType.Accent2, Color3.fromRgb(0xC0504D));
		csb.put(ChartRenderContext.ThemeColorType.Accent3, Color3.fromRgb(0x9BBB59));
		csb.put(ChartRenderContext.ThemeColorType.Accent4, Color3.fromRgb(0x8064A2));
		csb.put(ChartRenderContext.ThemeColorType.Accent5, Color3.fromRgb(0x4BACC6));
		csb.put(ChartRenderContext.ThemeColorType.Accent6, Color3.fromRgb(0xF79646));
		csb.put(ChartRenderContext.ThemeColorType.Hyperlink, Color3.fromRgb(0xFF));
		csb.put(ChartRenderContext.ThemeColorType.HyperlinkFollowed, Color3.fromRgb(0x800080));
		return csb.build();
	}
}
