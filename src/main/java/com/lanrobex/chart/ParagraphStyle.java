package com.lanrobex.chart;

/**
 * A paragraph style of a .doc style sheet (or of a .docx styles part, set alike): the formatting
 * of its two UPXs, as StyleSheetReader hands it over (setRunProperties takes the paragraph
 * properties RunPropsReader reads, setParagraphProperties the character properties
 * ParagraphPropsReader reads), and the id of the style of the paragraph that follows (-1 for none).
 */
public class ParagraphStyle extends Style {
	public LinkTarget runProperties;
	public LinkTarget paragraphProperties;
	public int nextStyle = -1;

	public final void setRunProperties(LinkTarget properties) {
		runProperties = properties;
	}

	public final void setParagraphProperties(LinkTarget properties) {
		paragraphProperties = properties;
	}

	public final void setNextStyle(int id) {
		nextStyle = id;
	}

	/**
	 * The run formatting the style gives: the character properties setParagraphProperties took.
	 */
	@Override
	public final LinkTarget getProperties() {
		return paragraphProperties;
	}
}
