/*
 * Turns color attributes into ColorValue objects: a plain RGB value, the AUTO constant, or a
 * theme-based NamedValueRange that also records the theme color name, shade and tint. The two
 * static helpers can be used on their own, and startElement uses parseColor to read a color
 * element's val attribute and report it as a ColorProperty.
 */
package com.lanrobex.chart;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public final class ColorHandler extends ElementHandler
{
	public interface ColorListener
	{
		public void accept(ColorProperty color) throws ParseException2;
	}

	/**
	 * Weak, so the FontTable can be collected while this handler still exists.
	 */
	private WeakReference<FontTable> theme;

	protected ColorListener listener;

	public ColorHandler(String name, ColorListener listener, FontTable theme)
	{
		super(name);
		// The listener is stored only when a theme is given, so a handler built without a theme
		// never reports anything.
		if (theme != null)
		{
			this.theme = new WeakReference<FontTable>(theme);
			this.listener = listener;
		}
	}
	
	/**
	 * Builds a color from strings already extracted. Without a theme or a themeColor, the result
	 * is null when val is null, AUTO for "auto", and otherwise the parsed RGB forced opaque by the
	 * 0xFF000000 mask.
	 */
	public static ColorValue fromValues(
		String themeColor,
		String themeTint,
		String themeShade,
		String val,
		FontTable theme)
	{
		ColorValue color = null;
		
		if (theme == null || themeColor == null)
		{
			if (val == null)
			{
				color = null;
			}
			else
			{
				if (val.compareTo("auto") == 0)
				{
					color = ColorValue.AUTO;
				}
				else
				{
					color =
						new ColorValue(
							ColorUtil.parseRgb(val) | 0xFF000000);
				}
			}
		}
		else
		{
			// Tint defaults to 0 and shade to 255. When themeTint is present it is the only one
			// read, so for example themeTint plus themeShade gives a parsed tint and a shade of
			// 255.
			int tint = 0;
			int shade = 255;

			if (themeTint == null)
			{
				if (themeShade != null)
				{
					shade = ColorUtil.parseHexByte(themeShade);
				}
			}
			else
			{
				tint = ColorUtil.parseHexByte(themeTint);
			}

			int argb = theme.getThemeColor(themeColor, shade, tint).getArgb();
			color = new NamedValueRange(
				argb | 0xFF000000,
				themeColor,
				shade,
				tint);
		}
		
		return color;
	}
	
	/**
	 * Returns null whenever theme is null, even if the attribute itself is present.
	 */
	public static ColorValue parseColor(
		Attributes attrs,
		ParseContext parser,
		String name,
		FontTable theme)
	{
		String u = parser.getNamespace(-1).prefix;

		ColorValue color = null;

		if (theme != null)
		{
			String themeColor =
					attrs.getValue(u + "themeColor");
			if (themeColor != null)
			{
				String themeTint =
						attrs.getValue(u + "themeTint");
				String themeShade =
						attrs.getValue(u + "themeShade");

				// The theme color is used here only when both themeTint and themeShade are
				// present. Unlike fromValues, no 0xFF000000 mask is applied.
				if (themeTint != null && themeShade != null)
				{
					int tint = ColorUtil.parseHexByte(
						themeTint);
					int shade = ColorUtil.parseHexByte(
						themeShade);
	
					int argb = theme.getThemeColor(themeColor, shade, tint).getArgb();
					color = new NamedValueRange(argb, themeColor, shade, tint);
				}
			}

			// An explicit color attribute overrides the theme color
			String val = attrs.getValue(u + name);
			if (val != null)
			{
				color = ColorValue.AUTO;
				if (val.compareTo("auto") != 0)
				{
					color = new ColorValue(ColorUtil.parseRgb(val));
				}
			}
		}
		
		return color;
	}

	@Override
	public final void startElement(
		String name,
		Attributes attrs,
		ParseContext parser) throws ParseException2
	{
		super.startElement(name, attrs, parser);

		if (!ElementHandler.isElement(
			name,
			getName(),
			parser,
			getNamespace(parser)))
		{
			// The element has to match this handler's own name and namespace, or parsing aborts.
			throw new ParseException2();
		}

		if (this.listener != null)
		{
			ColorProperty color = null;

			ColorValue argbColor = parseColor(
				attrs,
				parser,
				"val",
				this.theme.get());

			// A missing or unparsable color still produces a report, as an empty ColorProperty.
			if (argbColor == null)
			{
				color = new ColorProperty();
			}
			else
			{
				color = new ColorProperty(argbColor);
			}
			
			this.listener.accept(color);
		}
	}
}
