package com.lanrobex.chart;

/**
 * Where a floating object stands down the page: its alignment, the frame it is measured from and,
 * for an absolute position, its offset (twips).
 */
public final class VerticalPosition {
	public static final class Builder {
		public EnumValue<VerticalAlignment> alignment;
		public EnumValue<VerticalRelativeFrom> relativeFrom;
		public MeasureValue offset;

		public final VerticalPosition build() {
			return new VerticalPosition(alignment, relativeFrom, offset);
		}
	}

	private final EnumValue<VerticalAlignment> alignment;
	private final EnumValue<VerticalRelativeFrom> relativeFrom;
	private final MeasureValue offset;

	private VerticalPosition(EnumValue<VerticalAlignment> alignment, EnumValue<VerticalRelativeFrom> relativeFrom,
			MeasureValue offset) {
		this.alignment = alignment;
		this.relativeFrom = relativeFrom;
		this.offset = offset;
	}

	public final EnumValue<VerticalRelativeFrom> getRelativeFrom() {
		return relativeFrom;
	}
}
