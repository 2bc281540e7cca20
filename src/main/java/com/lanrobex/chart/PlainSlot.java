package com.lanrobex.chart;

/**
 * A band FloatLayout finds free beside the floating objects for something that is not a line of
 * text: it holds no text (an empty range), and takes the spacing it was given (width) and its gap.
 */
final class PlainSlot extends ColumnSlot {
	@Override
	public final int getStart() {
		return 0;
	}

	@Override
	public final int getEnd() {
		return 0;
	}

	@Override
	public final void shift(int offset) {
	}

	@Override
	public final int measureHeight() {
		return width + gap;
	}
}
