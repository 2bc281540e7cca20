package com.lanrobex.chart;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.lanrobex.chart.ChartRenderContext.ThemeColorType;

/**
 * The colours of a theme by slot, and the kinds of its fill styles (with the stops and direction
 * of its gradients) and the widths of its line styles (its a:fmtScheme). A text or background slot it does not fill takes the dark or light
 * slot it stands for; a theme that gives no styles has the default Office theme's.
 */
public final class ColorScheme {

	public static final class ColorSchemeBuilder {
		private final EnumMap<ThemeColorType, Color3> colors = new EnumMap<ThemeColorType, Color3>(ThemeColorType.class);
		private final List<String> fillStyles = new ArrayList<String>();
		private final Map<Integer, Connector> gradients = new HashMap<Integer, Connector>();
		private final List<Long> lineWidths = new ArrayList<Long>();

		public ColorSchemeBuilder put(ThemeColorType slot, Color3 color) {
			colors.put(slot, color);
			return this;
		}

		/**
		 * The next fill style, by its element's name (noFill, solidFill, gradFill...).
		 */
		public void addFillStyle(String kind) {
			fillStyles.add(kind);
		}

		/**
		 * The next fill style, a gradient (a:gradFill as GradFillParser reads it).
		 */
		public void addGradientFill(Connector gradient) {
			fillStyles.add(gradient.tagName);
			gradients.put(fillStyles.size(), gradient);
		}

		/**
		 * The width of the next line style, in EMUs.
		 */
		public void addLineWidth(long width) {
			lineWidths.add(width);
		}

		public ColorScheme build() {
			return new ColorScheme(new EnumMap<ThemeColorType, Color3>(colors),
					fillStyles.isEmpty() ? DEFAULT_FILL_STYLES : new ArrayList<String>(fillStyles),
					new HashMap<Integer, Connector>(gradients),
					lineWidths.isEmpty() ? DEFAULT_LINE_WIDTHS : new ArrayList<Long>(lineWidths));
		}
	}

	private static final List<String> DEFAULT_FILL_STYLES = Arrays.asList("solidFill", "gradFill", "gradFill");
	private static final List<Long> DEFAULT_LINE_WIDTHS = Arrays.asList(9525L, 25400L, 38100L);

	private static final ChartRenderContext DEFAULT_STYLE = new ChartRenderContext();

	private final EnumMap<ThemeColorType, Color3> colors;
	private final List<String> fillStyles;
	private final Map<Integer, Connector> gradients;
	private final List<Long> lineWidths;

	private ColorScheme(EnumMap<ThemeColorType, Color3> colors, List<String> fillStyles,
			Map<Integer, Connector> gradients, List<Long> lineWidths) {
		this.colors = colors;
		this.fillStyles = fillStyles;
		this.gradients = gradients;
		this.lineWidths = lineWidths;
	}

	/**
	 * The kind of fill style index (from 1; one past the last is the last).
	 */
	public String getFillStyle(int index) {
		return fillStyles.get(Math.min(index, fillStyles.size()) - 1);
	}

	/**
	 * The gradient of fill style index (as getFillStyle counts), or null when that style is no
	 * gradient or the theme gave it none.
	 */
	public Connector getGradientFill(int index) {
		return gradients.get(Math.min(index, fillStyles.size()));
	}

	/**
	 * The width in EMUs of line style index (from 1; one past the last is the last).
	 */
	public long getLineWidth(int index) {
		return lineWidths.get(Math.min(index, lineWidths.size()) - 1);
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
