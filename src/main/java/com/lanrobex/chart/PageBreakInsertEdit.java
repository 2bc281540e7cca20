package com.lanrobex.chart;

/**
 * Inserts a page break (the character U+E002 the text keeps for it) at offset, marked as inserted
 * in review mode; the cursor goes after it. The view calls finish once it has applied and logged
 * the edit: nothing is left to settle then.
 */
public final class PageBreakInsertEdit extends Edit {

	private final int offset;

	public PageBreakInsertEdit(int offset) {
		this.offset = offset;
	}

	@Override
	public final boolean prepare(Content content, LineWidthProvider widthProvider) {
		return content.isValidOffset(offset);
	}

	@Override
	public final void execute(Content content) {
		content.partRegistry.beginEdit();
		final TextSource textSource = content.getTextSource();
		textSource.insertText(offset, "\ue002");
		if (LayoutConfig.getInstance().isReviewMode()) {
			final CharacterProperties props = new CharacterProperties();
			applyReviewFormatting(props);
			textSource.applyProperties(offset, 1, props);
		}
		content.partRegistry.endEdit();
		selection = new Selection(offset, 0, 1);
	}

	public final void finish() {
	}

	@Override
	protected final String describe() {
		return String.format("%d %d", 1, offset);
	}
}
