package com.lanrobex.chart;

/**
 * The layout a text is laid out in, as the text layout and the edits ask it: the width its lines
 * take, the length of the text it lays out, whether a range of that text is free to be edited,
 * and addRange, which has a range laid out anew.
 */
public interface LineWidthProvider {
	int getWidth();

	int getLength();

	boolean isRangeFree(int start, int end);

	void addRange(Range range);

	/**
	 * The view the text is shown in.
	 */
	WordView getView();

	/**
	 * The laid out paragraph that holds pos, or null when it is not laid out.
	 */
	ParagraphLayout getParagraphAt(int pos);
}
