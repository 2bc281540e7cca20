package com.lanrobex.chart;

/**
 * The paragraph run at a position: its last position, its list (key 209, -1 for none) and level
 * (key 210), and the properties that hold at its start.
 */
public final class RunAttributes {
	public TextBuffer textBuffer;
	public int lastIndex;
	public int index;
	public int style;
	private final TextPropertyCursor properties = new TextPropertyCursor();

	/**
	 * The paragraph of text holding position.
	 */
	public final void load(TextSource text, int position) {
		textBuffer = text;
		lastIndex = position + text.getRunLength(position, PropertyKind.paragraphProperties) - 1;
		read(text.getProperties(position, PropertyKind.paragraphProperties));
		properties.spanBegin(text.settings, text, position);
	}

	/**
	 * The paragraph row of sheet holding position; its properties are the workbook's element
	 * of the row's id.
	 */
	public final void load(Workbook workbook, Sheet sheet, int position) {
		lastIndex = sheet.rows.resolve(position);
		read(workbook.elements.get(sheet.rows.get(lastIndex).getId()));
	}

	private void read(LinkTarget paragraph) {
		index = paragraph.getInt(209, -1);
		style = paragraph.getInt(210, 0);
	}

	public final BaseTextProperties getProperties() {
		return properties;
	}
}
