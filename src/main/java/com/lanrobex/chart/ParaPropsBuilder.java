package com.lanrobex.chart;

import java.util.Map;

/**
 * Builds the paragraph format of a text at one list level from its level's paragraph properties,
 * each property not given there taken from the style of the text's type at that level, else at
 * its first level (as CharPropsBuilder does). Units as the paragraph converter writes them.
 */
public final class ParaPropsBuilder {
	private final Map<Integer, FillStyle> fonts;
	private final FontResolver fontResolver;

	public ParaPropsBuilder(Map<Integer, FillStyle> fonts, FontResolver fontResolver) {
		this.fonts = fonts;
		this.fontResolver = fontResolver;
	}

	public ParaFormat build(int level, int type, LevelProps props, ListLevel zeroLevel, ListLevel oneLevel,
			ListLevel tableStyle) {
		ListLevel style = CharPropsBuilder.styleOf(type, zeroLevel, oneLevel, tableStyle);
		LevelProps[] chain = { props, null, null };
		if (style != null && style.count > 0) {
			chain[2] = style.levels[0].paragraphProps;
			if (level < style.count)
				chain[1] = style.levels[level].paragraphProps;
		}
		ParaFormat format = new ParaFormat();
		LevelProps from = find(chain, LevelProps.LEFT_MARGIN);
		int margin = from == null ? 0 : from.leftMargin;
		from = find(chain, LevelProps.INDENT);
		int indent = from == null ? 0 : from.indent;
		format.set(201, MeasureValue.of(2, (int) (margin / 576.0F * 914400.0F)));
		format.set(204, MeasureValue.of(2, (int) ((indent - margin) / 576.0F * 914400.0F)));
		format.set(203, Angle.valueOf(level));
		from = find(chain, LevelProps.ALIGNMENT);
		format.set(205, EnumValue.of(from == null ? TextAlignments.Horizontal.Left : TextUtil.toAlignment(from.alignment)));
		from = find(chain, LevelProps.DEFAULT_TAB);
		format.set(206, MeasureValue.of(2, from == null ? 0 : from.defaultTab));
		from = find(chain, LevelProps.LINE_SPACING);
		format.set(212, spacing(from == null ? 0 : from.lineSpacing));
		from = find(chain, LevelProps.SPACE_BEFORE);
		format.set(213, spacing(from == null ? 0 : from.spaceBefore));
		from = find(chain, LevelProps.SPACE_AFTER);
		format.set(214, spacing(from == null ? 0 : from.spaceAfter));
		from = find(chain, LevelProps.BULLET_FLAGS);
		LevelProps character = find(chain, LevelProps.BULLET_CHAR);
		if (from != null && from.isBulleted() && character != null) {
			format.set(218, BulletStyles.Symbol.create((char) character.bulletChar));
			from = find(chain, LevelProps.BULLET_COLOR);
			format.set(215, from == null ? ColorValue.ofScheme(SchemeColors.Slot.TextColor)
					: ColorValue.ofRgb(CharPropsBuilder.resolveColor(from.bulletColor.getValue(), fontResolver)));
			from = find(chain, LevelProps.BULLET_SIZE);
			format.set(216, MeasureValue.of(1, (from == null || from.bulletSize == 0 ? 100 : from.bulletSize) * 1000));
			from = find(chain, LevelProps.BULLET_FONT);
			format.set(217, new FontRef(fonts.get(from == null ? 0 : (int) from.bulletFont)));
		} else
			format.set(218, BulletStyles.Empty.create());
		return format;
	}

	/**
	 * A negative spacing is points times 8 (in hundredths of a point, unit 3), a positive one
	 * percent of a line (in thousandths, unit 1).
	 */
	private static MeasureValue spacing(short value) {
		return value < 0 ? MeasureValue.of(3, -(value / 8 * 100)) : MeasureValue.of(1, value * 1000);
	}

	private static LevelProps find(LevelProps[] chain, int bit) {
		for (LevelProps props : chain)
			if (props != null && (props.mask & bit) != 0)
				return props;
		return null;
	}
}
