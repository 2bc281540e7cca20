package com.lanrobex.chart;

/**
 * The paragraph properties a text record or a style level gives. mask tells which are given;
 * bulletFlags says whether the paragraph is bulleted (1) and whether the bullet's own font (2),
 * colour (4) and size (8) count; flags holds the on/off line-break rules. Margins, indent and tabs
 * are in master units (576 an inch); a negative spacing is in points times 8, a positive one in
 * percent of a line.
 */
public final class LevelProps {
	public static final int BULLET_FLAGS = 0xF;
	public static final int BULLET_FONT = 0x10;
	public static final int BULLET_COLOR = 0x20;
	public static final int BULLET_SIZE = 0x40;
	public static final int BULLET_CHAR = 0x80;
	public static final int LEFT_MARGIN = 0x100;
	public static final int INDENT = 0x400;
	public static final int ALIGNMENT = 0x800;
	public static final int LINE_SPACING = 0x1000;
	public static final int SPACE_BEFORE = 0x2000;
	public static final int SPACE_AFTER = 0x4000;
	public static final int DEFAULT_TAB = 0x8000;
	public static final int FONT_ALIGNMENT = 0x10000;
	public static final int EAST_ASIAN_BREAK = 0x20000;
	public static final int LATIN_BREAK = 0x40000;
	public static final int HANGING_PUNCTUATION = 0x80000;
	public static final int TAB_STOPS = 0x100000;
	public static final int TEXT_DIRECTION = 0x200000;

	/**
	 * An RGB colour, or a scheme slot 0 to 7 in the top byte.
	 */
	public static final class ColorCode {
		private final int value;

		public ColorCode(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}
	}

	/**
	 * The first count entries are the tab stops.
	 */
	public static final class Tabs {
		public short count;
		public TabEntry[] entries;

		public Tabs(TabEntry[] entries) {
			this.count = (short) entries.length;
			this.entries = entries;
		}
	}

	public int mask;
	/**
	 * EAST_ASIAN_BREAK, LATIN_BREAK, HANGING_PUNCTUATION: on.
	 */
	public int flags;
	public short bulletFlags;
	public short bulletChar;
	public ColorCode bulletColor;
	public short bulletSize;
	public short bulletFont;
	public short leftMargin;
	public short indent;
	/**
	 * 0 left, 1 centre, 2 right, 3 justify, 4 distributed, 5 Thai distributed, 6 justify low.
	 */
	public short alignment;
	public short lineSpacing;
	public short spaceBefore;
	public short spaceAfter;
	public short defaultTab;
	/**
	 * 0 baseline, 1 top, 2 centre, 3 bottom.
	 */
	public short fontAlignment;
	/**
	 * 1 right to left.
	 */
	public short textDirection;
	public Tabs tabStops;

	private boolean has(int bit) {
		return (mask & bit) != 0;
	}

	public boolean hasBulletFlags() {
		return has(BULLET_FLAGS);
	}

	public boolean isBulleted() {
		return (bulletFlags & 1) != 0;
	}

	public boolean usesBulletFont() {
		return (bulletFlags & 2) != 0;
	}

	public boolean usesBulletColor() {
		return (bulletFlags & 4) != 0;
	}

	public boolean usesBulletSize() {
		return (bulletFlags & 8) != 0;
	}

	public boolean hasBulletChar() {
		return has(BULLET_CHAR);
	}

	public boolean hasBulletColor() {
		return has(BULLET_COLOR);
	}

	public boolean hasBulletSize() {
		return has(BULLET_SIZE);
	}

	public boolean hasBulletFont() {
		return has(BULLET_FONT);
	}

	public boolean hasLeftMargin() {
		return has(LEFT_MARGIN);
	}

	public boolean hasIndent() {
		return has(INDENT);
	}

	public boolean hasAlignment() {
		return has(ALIGNMENT);
	}

	public boolean hasLineSpacing() {
		return has(LINE_SPACING);
	}

	public boolean hasSpaceBefore() {
		return has(SPACE_BEFORE);
	}

	public boolean hasSpaceAfter() {
		return has(SPACE_AFTER);
	}

	public boolean hasDefaultTab() {
		return has(DEFAULT_TAB);
	}

	public boolean hasFontAlignment() {
		return has(FONT_ALIGNMENT);
	}

	public boolean hasTextDirection() {
		return has(TEXT_DIRECTION);
	}

	public boolean hasTabStops() {
		return has(TAB_STOPS);
	}

	public boolean hasEastAsianBreak() {
		return has(EAST_ASIAN_BREAK);
	}

	public boolean isEastAsianBreak() {
		return (flags & EAST_ASIAN_BREAK) != 0;
	}

	public boolean hasLatinBreak() {
		return has(LATIN_BREAK);
	}

	public boolean isLatinBreak() {
		return (flags & LATIN_BREAK) != 0;
	}

	public boolean hasHangingPunctuation() {
		return has(HANGING_PUNCTUATION);
	}

	public boolean isHangingPunctuation() {
		return (flags & HANGING_PUNCTUATION) != 0;
	}
}
