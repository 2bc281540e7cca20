package com.lanrobex.chart;

/**
 * Gives a shape (the character that anchors it) a new frame: offsets, size, rotation and flips at
 * once. The two numbers the view passes with the frame are kept only in the edit's log line. The
 * selection stays.
 */
public final class ShapeFrameEdit extends Edit {

	private final int offset;

	private final CharProperties shape;

	private final ShapeProperties2 frame;

	private final long first;

	private final long second;

	public ShapeFrameEdit(CharProperties shape, ShapeProperties2 frame, long first, long second) {
		this.shape = shape;
		this.offset = shape.getStart();
		this.frame = frame;
		this.first = first;
		this.second = second;
	}

	@Override
	public final boolean prepare(Content content, LineWidthProvider widthProvider) {
		return content.isValidOffset(offset) && shape.isAttached() && frame != null;
	}

	@Override
	public final void execute(Content content) {
		final PartRegistry registry = content.partRegistry;
		registry.beginEdit();
		((ConvertedObject) registry.getPart(shape.getAttachedIndex())).properties.shapeProperties = frame;
		registry.endEdit();
		selection = new Selection(offset, 1, 1);
	}

	@Override
	public final boolean isCommitted() {
		return false;
	}

	@Override
	protected final String describe() {
		return String.format("%d %d %d %d", 1, offset, first, second);
	}
}
