package com.lanrobex.chart;

/**
 * The levels of one kind of text (its type: 0 title, 1 body, 2 notes, 4 other, 5 centred body, 6
 * centred title, 7 half body, 8 quarter body), as a master gives them: the first count entries of
 * levels, level 0 first.
 */
public final class ListLevel {
	public int type;
	public int count;
	public LevelEntry[] levels;

	public ListLevel(int type, LevelEntry[] levels) {
		this.type = type;
		this.count = levels.length;
		this.levels = levels;
	}

	public int getType() {
		return type;
	}
}
