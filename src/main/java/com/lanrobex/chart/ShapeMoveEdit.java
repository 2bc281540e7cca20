package com.lanrobex.chart;

/**
 * Moves a floating shape (the character that anchors it) by dx and dy pixels: its frame's offsets
 * become, in EMUs, what they were in pixels plus the move. The selection stays.
 */
public final class ShapeMoveEdit extends Edit {

	private final int offset;

	private final int dx;

	private final int dy;

	private final CharProperties shape;

	public ShapeMoveEdit(CharProperties shape, int dx, int dy) {
		this.shape = shape;
		this.offset = shape.getStart();
		this.dx = dx;
		this.dy = dy;
	}

	@Override
	public final boolean prepare(Content content, LineWidthProvider widthProvider) {
		return content.isValidOffset(offset) && shape.isAttached();
	}

	@Override
	public final void execute(Content content) {
		final PartRegistry registry = content.partRegistry;
		registry.beginEdit();
		final ConvertedObject object = registry.getPart(shape.getAttachedIndex());
		final ShapeProperties2 frame = object.getShapeProperties();
		object.setHorizontal(MeasureValue.of(3,
				UnitConverter.toUnitValue(3, UnitConverter.convertUnits(frame.getOffsetX()) + dx)));
		object.setVertical(MeasureValue.of(3,
				UnitConverter.toUnitValue(3, UnitConverter.convertUnits(frame.getOffsetY()) + dy)));
		registry.endEdit();
		selection = new Selection(offset, 1, 1);
	}

	@Override
	public final boolean isCommitted() {
		return false;
	}

	@Override
	protected final String describe() {
		return String.format("%d %d %d %d", 1, offset, dx, dy);
	}
}
