/*
 * Deletes a range in two steps: prepare checks the range, then execute removes it between the part
 * registry's beginEdit and endEdit calls.
 */
package com.lanrobex.chart;

/**
 * Deletes the text from start to end; the cursor goes where it began.
 */
public final class TextDeleteEdit extends Edit {

	private final int start;

	private final int end;

	public TextDeleteEdit(int start, int end) {
		this.start = start;
		this.end = end;
	}

	@Override
	public final boolean prepare(Content content, LineWidthProvider widthProvider) {
		// Start equal to end is refused, and so is a range that the width provider does not report
		// as free.
		return start < end && content.isValidRange(start, end) && widthProvider.isRangeFree(start, end);
	}

	@Override
	public final void execute(Content content) {
		content.partRegistry.beginEdit();
		// Delete takes a start and a count, so the range 3..7 removes 4 characters.
		content.getTextSource().delete(start, end - start);
		content.partRegistry.endEdit();
		selection = new Selection(start, end - start, 0);
	}

	@Override
	protected final String describe() {
		return String.format("%d %d %d", 1, start, end);
	}
}
