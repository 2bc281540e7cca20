package com.lanrobex.chart;

/**
 * Gives the text from start to end the run properties of a style (as a deletion in review marks
 * it); the selection stays.
 */
public final class TextFormatEdit extends Edit {

	private final int start;

	private final int end;

	private final CharacterProperties2 style;

	public TextFormatEdit(int start, int end, CharacterProperties2 style) {
		this.start = start;
		this.end = end;
		this.style = style;
	}

	@Override
	public final boolean prepare(Content content, LineWidthProvider widthProvider) {
		return start < end && content.isValidRange(start, end);
	}

	@Override
	public final void execute(Content content) {
		content.partRegistry.beginEdit();
		content.getTextSource().applyProperties(start, end - start, style.toRunProperties());
		content.partRegistry.endEdit();
		selection = new Selection(start, end - start, end - start);
	}

	@Override
	public final boolean isCommitted() {
		return false;
	}

	@Override
	protected final String describe() {
		return String.format("%d %d %d", 1, start, end);
	}
}
