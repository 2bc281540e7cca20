package com.lanrobex.chart;

/**
 * A style Word defines by name, added to a document that lacks it (StyleLookup2): its kind, the
 * style it is based on (-1 for none), its linked paragraph or character style, and the run
 * (105 bold, 106 underline, 107 size in half points, 108 colour) and paragraph properties (203
 * space before, 204 after, in twips; 222 keep with next, 223 keep lines) it gives.
 */
abstract class BuiltInStyle extends Style {
	static final int PARAGRAPH = 1, CHARACTER = 2, TABLE = 3, NUMBERING = 4;

	final int type;
	final int basedOn;
	final String link;
	final LinkTarget properties = new LinkTarget();

	BuiltInStyle(String name, int type, int basedOn, String link) {
		setName(name);
		this.type = type;
		this.basedOn = basedOn;
		this.link = link;
	}

	@Override
	public final LinkTarget getProperties() {
		return properties;
	}

	/**
	 * The run look of a heading 1: bold, 14 points, dark blue.
	 */
	final void setHeadingRun() {
		properties.set(105, BoolProperty.TRUE);
		properties.set(107, Angle.valueOf(28));
		properties.set(108, ColorValue.ofRgb(0xFF365F91));
	}
}
