package com.lanrobex.chart;

import java.util.Map;

/**
 * Builds the character format of a text at one list level from its level's character properties,
 * each property not given there taken from the style of the text's type at that level, else at
 * its first level (the style: zeroLevel for types 0 and 6, oneLevel for 1, 5, 7 and 8, tableStyle
 * for 4; none for others).
 */
public final class CharPropsBuilder {
	private final Map<Integer, FillStyle> fonts;
	private final FontResolver fontResolver;

	public CharPropsBuilder(Map<Integer, FillStyle> fonts, FontResolver fontResolver) {
		this.fonts = fonts;
		this.fontResolver = fontResolver;
	}

	/**
	 * The style a text of the type takes what its own properties lack from.
	 */
	static ListLevel styleOf(int type, ListLevel zeroLevel, ListLevel oneLevel, ListLevel tableStyle) {
		if (type == 0 || type == 6)
			return zeroLevel;
		if (type == 1 || type == 5 || type == 7 || type == 8)
			return oneLevel;
		return type == 4 ? tableStyle : null;
	}

	/**
	 * An RGB colour, or, with the low 24 bits 0 and a top byte 0 to 7 (not 0 itself), the theme's
	 * colour of that slot; always opaque.
	 */
	static int resolveColor(int color, FontResolver fontResolver) {
		int theme = color >> 24;
		if (color != 0 && color % 0x1000000 == 0 && theme >= 0 && theme <= 7)
			color = fontResolver.getThemeColor(theme);
		return 0xFF000000 | color;
	}

	public CharFormat build(int level, int type, CharProps props, ListLevel zeroLevel, ListLevel oneLevel,
			ListLevel tableStyle) {
		ListLevel style = styleOf(type, zeroLevel, oneLevel, tableStyle);
		CharProps[] chain = { props, null, null };
		if (style != null && style.count > 0) {
			chain[2] = style.levels[0].characterProps;
			if (level < style.count)
				chain[1] = style.levels[level].characterProps;
		}
		CharFormat format = new CharFormat();
		CharProps from = find(chain, CharProps.SIZE);
		format.set(104, MeasureValue.of(3, (from == null || from.size == 0 ? 18 : from.size) * 100));
		from = find(chain, 1);
		format.set(105, BoolProperty.of(from != null && from.isSet(1)));
		from = find(chain, 2);
		format.set(106, BoolProperty.of(from != null && from.isSet(2)));
		from = find(chain, CharProps.COLOR);
		format.set(107, new Fills.SolidFill(from == null ? ColorValue.AUTO
				: ColorValue.ofRgb(resolveColor(from.color.value, fontResolver))));
		from = find(chain, CharProps.BASELINE);
		format.set(119, MeasureValue.of(1, from == null ? 0 : from.baseline * 1000));
		from = find(chain, CharProps.LATIN_FONT);
		format.set(126, new FontRef(fonts.get(from == null ? 0 : (int) from.latinFont)));
		from = find(chain, CharProps.EAST_ASIAN_FONT);
		format.set(127, new FontRef(fonts.get(from == null ? 0 : (int) from.eastAsianFont)));
		from = find(chain, CharProps.COMPLEX_FONT);
		format.set(128, new FontRef(fonts.get(from == null ? 0 : (int) from.complexFont)));
		from = find(chain, CharProps.SYMBOL_FONT);
		format.set(129, new FontRef(fonts.get(from == null ? 0 : (int) from.symbolFont)));
		return format;
	}

	private static CharProps find(CharProps[] chain, int bit) {
		for (CharProps props : chain)
			if (props != null && props.has(bit))
				return props;
		return null;
	}
}
