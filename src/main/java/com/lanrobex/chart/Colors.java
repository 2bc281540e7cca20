package com.lanrobex.chart;

import java.util.Iterator;

/**
 * A fill by reference to the theme (a:fillRef): the index of the theme's fill style, 0 for none,
 * and the colour that fills it.
 */
public final class Colors {
	public final int index;
	public final Color3 color;

	private Colors(int index, Color3 color) {
		this.index = index;
		this.color = color;
	}

	public static Colors of(int index, Color3 color) {
		return new Colors(index, color);
	}

	/**
	 * The fill, or null for index 0, no colour or a theme fill style of noFill. A gradient style
	 * with stops is that gradient, its placeholder colour (phClr) being the colour, as scheme gives
	 * it, with the stop's transforms; any other fill style is a solid fill in the colour.
	 */
	public final AxisSettings getFill(ColorScheme scheme) {
		if (index == 0 || color == null || "noFill".equals(scheme.getFillStyle(index))) {
			return null;
		}
		int argb = color.resolve(scheme);
		Connector gradient = scheme.getGradientFill(index);
		if (gradient == null || gradient.locks == null || gradient.locks.sites.isEmpty()) {
			return new AxisSettings.ColorFill(Color3.of(argb));
		}
		AxisSettings.GradientFill.Builder<?> builder;
		if (gradient.transform != null) {
			AxisSettings.LinearGradientFill.Builder linear = new AxisSettings.LinearGradientFill.Builder();
			linear.angle = gradient.transform.angle != null ? Degree.of(Integer.parseInt(gradient.transform.angle))
					: Degree.ZERO;
			builder = linear;
		} else {
			builder = new AxisSettings.PathGradientFill.Builder();
		}
		for (ConnectionSite stop : gradient.locks.sites) {
			builder.addPosition(Float.parseFloat(stop.id));
			for (Iterator<ChartElement3> it = stop.childIterator(); it.hasNext();) {
				ChartElement3 c = it.next();
				if (c instanceof PathQuad) {
					builder.addColor(Color3.of("phClr".equals(((PathQuad) c).val)
							? OoxmlValues.modifiers((PathQuad) c).apply(argb) : OoxmlValues.toColor(c).resolve(scheme)));
					break;
				}
			}
		}
		return builder.build();
	}

	/**
	 * The reference's colour as the placeholder colour of its fill style, null without a colour.
	 */
	public final ColorMapOverride getColorMapOverride() {
		return color == null ? null : new ColorMapOverride(color);
	}
}
