package com.lanrobex.chart;

/**
 * One level of a ListLevel: its paragraph and its character properties.
 */
public final class LevelEntry {
	public LevelProps paragraphProps;
	public CharProps characterProps;

	public LevelEntry(LevelProps paragraphProps, CharProps characterProps) {
		this.paragraphProps = paragraphProps;
		this.characterProps = characterProps;
	}
}
