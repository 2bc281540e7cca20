package com.lanrobex.chart;

/**
 * The text of a document as run tables over its positions: paragraphs (rows), character runs
 * (columns) and tracked changes (rowTable). updateFrom records where the layout must be redone.
 */
public final class Sheet {
	public final RowList rows = new RowList();
	public final RowList columns = new RowList();
	public final RowList rowTable = new RowList();
	private final Workbook workbook;
	/** The first position whose layout is stale, or -1 when none is. */
	public int dirtyFrom = -1;

	public Sheet(Workbook workbook) {
		this.workbook = workbook;
	}

	public final Workbook getWorkbook() {
		return workbook;
	}

	/**
	 * The number of positions the paragraphs cover.
	 */
	public final int rowCount() {
		return rows.length();
	}

	public final void updateFrom(int position) {
		if (dirtyFrom < 0 || position < dirtyFrom) {
			dirtyFrom = position;
		}
	}
}
