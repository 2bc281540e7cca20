package com.lanrobex.chart;

/**
 * One run of a RowList: the id of its properties and the version (edit id) it was made in. A run
 * an edit takes out is marked with that edit's properties until the edit is undone.
 */
public final class Row {
	private final int id;
	private int version;
	private LinkTarget mark;
	private int markVersion;

	public Row(int id, int version) {
		this.id = id;
		this.version = version;
	}

	public final int getId() {
		return id;
	}

	/**
	 * Marks the run with an edit's properties and id.
	 */
	public final void attach(LinkTarget properties, int editVersion) {
		mark = properties;
		markVersion = editVersion;
	}

	/**
	 * Makes the mark of edit editVersion the run's own: the run now belongs to that version.
	 */
	public final void shift(int editVersion) {
		if (mark != null && markVersion == editVersion) {
			version = editVersion;
		}
	}

	/**
	 * Drops the mark.
	 */
	public final void collapse() {
		mark = null;
	}
}
