/*
 * Resizes an anchored shape: prepare accepts the edit only when the offset is valid, the shape is
 * attached and both sizes are positive, and execute then rebuilds the attached object's frame
 * inside a registry edit and selects the anchor.
 */
package com.lanrobex.chart;

/**
 * Gives a shape (the character that anchors it) a new width and height in pixels, kept in its
 * frame in EMUs. The selection stays.
 */
public final class ShapeResizeEdit extends Edit {

	private final int offset;

	private final int width;

	private final int height;

	private final CharProperties shape;

	public ShapeResizeEdit(CharProperties shape, int width, int height) {
		this.shape = shape;
		// The offset is taken when the edit is made, so prepare checks that position.
		this.offset = shape.getStart();
		this.width = width;
		this.height = height;
	}

	@Override
	public final boolean prepare(Content content, LineWidthProvider widthProvider) {
		return content.isValidOffset(offset) && shape.isAttached() && width > 0 && height > 0;
	}

	@Override
	public final void execute(Content content) {
		final PartRegistry registry = content.partRegistry;
		registry.beginEdit();
		final ObjectProperties properties = ((ConvertedObject) registry.getPart(shape
				.getAttachedIndex())).properties;
		// The frame is rebuilt through its builder and assigned back.
		final ShapeProperties2.ShapePropertiesBuilder frame = properties.shapeProperties.edit();
		frame.width = MeasureValue.of(3, UnitConverter.toUnitValue(3, width));
		frame.height = MeasureValue.of(3, UnitConverter.toUnitValue(3, height));
		properties.shapeProperties = frame.build();
		registry.endEdit();
		selection = new Selection(offset, 1, 1);
	}

	@Override
	public final boolean isCommitted() {
		return false;
	}

	@Override
	protected final String describe() {
		// For example, offset 40, width 120 and height 80 give "1 40 120 80".
		return String.format("%d %d %d %d", 1, offset, width, height);
	}
}
