package com.lanrobex.chart;

/**
 * Where a floating object stands across the page: its alignment, the frame it is measured from and,
 * for an absolute position, its offset (twips).
 */
public final class HorizontalPosition {
	public static final class Builder {
		public EnumValue<HorizontalAlignment> alignment;
		public EnumValue<HorizontalRelativeFrom> relativeFrom;
		public MeasureValue offset;

		public final HorizontalPosition build() {
			return new HorizontalPosition(alignment, relativeFrom, offset);
		}
	}

	private final EnumValue<HorizontalAlignment> alignment;
	private final EnumValue<HorizontalRelativeFrom> relativeFrom;
	private final MeasureValue offset;

	private HorizontalPosition(EnumValue<HorizontalAlignment> alignment, EnumValue<HorizontalRelativeFrom> relativeFrom,
			MeasureValue offset) {
		this.alignment = alignment;
		this.relativeFrom = relativeFrom;
		this.offset = offset;
	}

	public final EnumValue<HorizontalRelativeFrom> getRelativeFrom() {
		return relativeFrom;
	}
}
