package com.lanrobex.chart;

import android.util.SparseIntArray;

/**
 * What the readers of one .doc file share: the document's style table, and the tables that turn
 * the file's indices into the document's: revision authors, fonts (ftc), styles (istd) and lists
 * (ilfo, to the list's NumberingProperties part); and,
 * while its text is written out, the text's character walk, its textboxes, its Data stream
 * (pictures) and the document's parts the pictures go into.
 */
public class ReaderContext {
	private final ChartSettings2.Styles styles = new ChartSettings2.Styles();
	public String[] authors = new String[0];
	public final SparseIntArray fontIds = new SparseIntArray();
	public final SparseIntArray styleIds = new SparseIntArray();
	public final SparseIntArray listIds = new SparseIntArray();
	public CharacterIterator fontTable;
	public TextboxTable textboxTable = new TextboxTable();
	public RecordReader dataStream;
	PartRegistry pictures;

	/**
	 * The document's style table: that of the document the pictures go into, once it is given.
	 */
	public final ChartSettings2.Styles styles() {
		return pictures != null ? pictures.getStyles() : styles;
	}

	/**
	 * The author of a revision mark by the file's index; "" when the index has none.
	 */
	public final String authorAt(int index) {
		return index >= 0 && index < authors.length && authors[index] != null ? authors[index] : "";
	}

	/**
	 * Where the text's pictures are kept; the index a picture gets there is what its run refers to.
	 */
	public final PartRegistry getPictureTable() {
		return pictures;
	}
}
