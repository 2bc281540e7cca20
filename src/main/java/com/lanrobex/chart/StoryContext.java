package com.lanrobex.chart;

/**
 * A character style of a .doc style sheet (or of a .docx styles part), which is also the context
 * its runs are read in: the style's formatting (getProperties: what setParagraphProperties was
 * given, else an empty set), the style linked to it, and the file's tables through reader
 * (revision authors, fonts and styles by the file's indices; without a reader none are known).
 */
public class StoryContext extends Style {
	public ReaderContext reader;
	private LinkTarget properties = new CharacterProperties();
	private int linkedStyle = -1;

	@Override
	public final LinkTarget getProperties() {
		return properties;
	}

	public final void setParagraphProperties(LinkTarget properties) {
		this.properties = properties;
	}

	/**
	 * The id of the paragraph style linked to this one; -1 for none.
	 */
	public final void setLinkedStyle(int id) {
		linkedStyle = id;
	}

	public final String nameAt(int index) {
		return reader != null ? reader.authorAt(index) : "";
	}

	/**
	 * The document's list part of a list (LFO) index of the file; -1 when unknown.
	 */
	public final int resolveList(int ilfo) {
		return reader != null ? reader.listIds.get(ilfo, -1) : -1;
	}

	/**
	 * The document's font id of a font index of the file; -1 when unknown.
	 */
	public final int resolveIndex(int ftc) {
		return reader != null ? reader.fontIds.get(ftc, -1) : -1;
	}

	/**
	 * The document's style id of a style index (istd) of the file; -1 when unknown.
	 */
	public final int resolveId(int istd) {
		return reader != null ? reader.styleIds.get(istd, -1) : -1;
	}
}
