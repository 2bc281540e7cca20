package com.lanrobex.chart;

/**
 * The drag of an inline picture: besides the DragState, the picture's model (image) and a copy of
 * it as it was when taken (originalState), which a drag given up puts back.
 */
public final class ShapeDragState extends DragState {
	public ConvertedObject image;
	private ConvertedObject originalState;

	public ShapeDragState(WordView view, int offset, CharProperties shape) {
		super(view, offset, shape);
	}

	public final void setOriginalState(ConvertedObject state) {
		this.originalState = state;
	}

	public final ConvertedObject getOriginalState() {
		return originalState;
	}
}
