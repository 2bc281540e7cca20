package com.lanrobex.chart;

import java.util.EnumMap;

import com.lanrobex.chart.ChartRenderContext.ThemeColorType;

/**
 * The colours of a theme by slot. A text or background slot it does not fill takes the dark or
 * light slot it stands for.
 */
public final class ColorScheme {

	public static final class ColorSchemeBuilder {
		private final EnumMap<ThemeColorType, Color3> colors = new EnumMap<ThemeColorType, Color3>(ThemeColorType.class);

		public ColorSchemeBuilder put(ThemeColorType slot, Color3 color) {
			colors.put(slot, color);
			return this;
		}

		public ColorScheme build() {
			return new ColorScheme(new EnumMap<ThemeColorType, Color3>(colors));
		}
	}

	private static final ChartRenderContext DEFAULT_STYLE = new ChartRenderContext();

	private final EnumMap<ThemeColorType, Color3> colors;

	private ColorScheme(EnumMap<ThemeColorType, Color3> colors) {
		this.colors = colors;
	}

	/**
	 * The slot's colour; Color3.DEFAULT for a slot the scheme leaves empty.
	 */
	public Color3 get(ThemeColorType slot) {
		Color3 color = colors.get(slot);
		if (color == null) {
			ThemeColorType stand = null;
			switch (slot) {
			case Text1: stand = ThemeColorType.Dark1; break;
			case Background1: stand = ThemeColorType.Light1; break;
			case Text2: stand = ThemeColorType.Dark2; break;
			case Background2: stand = ThemeColorType.Light2; break;
			default: break;
			}
			color = stand != null ? get(stand) : Color3.DEFAULT;
		}
		return color;
	}

	/**
	 * The style of a shape that names none.
	 */
	public ChartRenderContext getDefaultStyle() {
		return DEFAULT_STYLE;
	}
}
