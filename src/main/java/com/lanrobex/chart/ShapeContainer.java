package com.lanrobex.chart;

/**
 * A shape's escher container (type 0xF004) and the records of it the shape is built from: its FSP,
 * its primary and secondary property tables, and its client and child anchors, each null when the
 * container has none.
 */
public final class ShapeContainer extends BaseRecord {
	private ShapeRecord shapeRecord;
	private OptRecord options;
	private SecondaryOptRecord secondaryOptions;
	private ClientAnchor clientAnchor;
	private ChildAnchor childAnchor;

	public ShapeContainer(byte[] data, int offset, int length) {
		super(data, offset, length);
		int end = offset + length;
		for (int at = offset + 8; at + 8 <= end;) {
			int size = 8 + readInt(data, at + 4);
			switch (readShort(data, at + 2)) {
			case 0xF00A:
				shapeRecord = new ShapeRecord(data, at, size);
				break;
			case 0xF00B:
				options = new OptRecord(data, at, size);
				break;
			case 0xF121:
				secondaryOptions = new SecondaryOptRecord(data, at, size);
				break;
			case 0xF010:
				clientAnchor = new ClientAnchor(data, at, size);
				break;
			case 0xF00F:
				childAnchor = new ChildAnchor(data, at, size);
				break;
			}
			at += size;
		}
	}

	/**
	 * The record type as a signed short: -4092 for a shape container.
	 */
	public final short getRecordId() {
		return (short) recordType;
	}

	public final ShapeRecord getShapeRecord() {
		return shapeRecord;
	}

	public final OptRecord getOptions() {
		return options;
	}

	public final SecondaryOptRecord getSecondaryOptions() {
		return secondaryOptions;
	}

	public final ClientAnchor getClientAnchor() {
		return clientAnchor;
	}

	public final ChildAnchor getChildAnchor() {
		return childAnchor;
	}
}
