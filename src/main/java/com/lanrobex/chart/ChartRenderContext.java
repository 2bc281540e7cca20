package com.lanrobex.chart;

/**
 * The style a shape is drawn with when it names none of its own: the colour scheme gives a
 * default one (ColorScheme.getDefaultStyle). Its colours are the theme's slots.
 */
public class ChartRenderContext {

	/**
	 * The colour slots of a theme. The text and background slots stand for a dark and a light
	 * one (Text1 for Dark1, Background1 for Light1, Text2 for Dark2, Background2 for Light2).
	 */
	public enum ThemeColorType {
		Dark1, Light1, Dark2, Light2, Accent1, Accent2, Accent3, Accent4, Accent5, Accent6, Hyperlink,
		HyperlinkFollowed, Text1, Background1, Text2, Background2
	}
}
