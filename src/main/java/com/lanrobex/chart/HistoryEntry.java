package com.lanrobex.chart;

/**
 * A finished edit of a document's main text, as PartRegistry.endEdit records it: the text as the
 * edit left it, which redo puts back once the edit has been undone.
 */
public final class HistoryEntry {
	private final TextSource source;
	private final TextSource.State state;

	HistoryEntry(TextSource source, TextSource.State state) {
		this.source = source;
		this.state = state;
	}

	public final void redo() {
		source.restoreState(state);
	}
}
