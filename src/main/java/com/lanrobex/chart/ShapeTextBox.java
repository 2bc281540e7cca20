package com.lanrobex.chart;

/**
 * How a floating shape's box sits among the text, one nested kind for each WrapType: in the line
 * (Inline), wrapped around (Square, Tight, Through), on lines of its own (TopAndBottom), behind
 * the text (LineInTextBelow) or over it (FloatOverText); NoWrap is a box without wrapping. Every
 * kind but Inline and NoWrap is placed by a horizontal and a vertical position; the wrapped kinds
 * also keep the side the text flows on and their distances from it. The builders' fields are set
 * by WrapBuilder (VML) and GeometryFactory (escher).
 */
public abstract class ShapeTextBox {

	/**
	 * The distances a builder keeps when none is given, in twips: none above and below, an eighth
	 * of an inch at the sides.
	 */
	static final MeasureValue NO_DISTANCE = MeasureValue.of(2, 0);
	static final MeasureValue SIDE_DISTANCE = MeasureValue.of(2, 180);

	public abstract EnumValue<WrapType> getWrapType();

	/**
	 * A shape in the line of text.
	 */
	public static final class Inline extends ShapeTextBox {
		@Override
		public EnumValue<WrapType> getWrapType() {
			return EnumValue.of(WrapType.Inline);
		}
	}

	/**
	 * A box with no wrapping; it is not laid out as a floating object.
	 */
	public static final class NoWrap extends ShapeTextBox {
		@Override
		public EnumValue<WrapType> getWrapType() {
			return EnumValue.of(WrapType.UnKnown);
		}
	}

	/**
	 * A kind placed by its two positions.
	 */
	abstract static class Positioned extends ShapeTextBox {
		private final HorizontalPosition horizontalPosition;
		private final VerticalPosition verticalPosition;

		Positioned(PositionedBuilder b) {
			this.horizontalPosition = b.horizontalPosition;
			this.verticalPosition = b.verticalPosition;
		}

		public final HorizontalPosition getHorizontalPosition() {
			return horizontalPosition;
		}

		public final VerticalPosition getVerticalPosition() {
			return verticalPosition;
		}
	}

	abstract static class PositionedBuilder {
		public HorizontalPosition horizontalPosition;
		public VerticalPosition verticalPosition;
	}

	/**
	 * Behind the text.
	 */
	public static final class LineInTextBelow extends Positioned {
		LineInTextBelow(Builder b) {
			super(b);
		}

		@Override
		public EnumValue<WrapType> getWrapType() {
			return EnumValue.of(WrapType.LineInTextBelow);
		}

		public static final class Builder extends PositionedBuilder {
			public LineInTextBelow build() {
				return new LineInTextBelow(this);
			}
		}
	}

	/**
	 * Over the text.
	 */
	public static final class FloatOverText extends Positioned {
		FloatOverText(Builder b) {
			super(b);
		}

		@Override
		public EnumValue<WrapType> getWrapType() {
			return EnumValue.of(WrapType.FloatOverText);
		}

		public static final class Builder extends PositionedBuilder {
			public FloatOverText build() {
				return new FloatOverText(this);
			}
		}
	}

	/**
	 * On lines of its own, text above and below only, kept at its top and bottom distances.
	 */
	public static final class TopAndBottom extends Positioned {
		public final MeasureValue distanceTop;
		public final MeasureValue distanceBottom;

		TopAndBottom(Builder b) {
			super(b);
			this.distanceTop = b.distanceTop;
			this.distanceBottom = b.distanceBottom;
		}

		@Override
		public EnumValue<WrapType> getWrapType() {
			return EnumValue.of(WrapType.TopAndBottom);
		}

		public static final class Builder extends PositionedBuilder {
			public MeasureValue distanceTop = NO_DISTANCE;
			public MeasureValue distanceBottom = NO_DISTANCE;

			public TopAndBottom build() {
				return new TopAndBottom(this);
			}
		}
	}

	/**
	 * Text wrapped around the shape's outline on the given side, kept at its left and right
	 * distances.
	 */
	public static final class Tight extends Positioned {
		public final EnumValue<WrapSide> wrapSide;
		public final MeasureValue distanceLeft;
		public final MeasureValue distanceRight;

		Tight(Builder b) {
			super(b);
			this.wrapSide = b.wrapSide;
			this.distanceLeft = b.distanceLeft;
			this.distanceRight = b.distanceRight;
		}

		@Override
		public EnumValue<WrapType> getWrapType() {
			return EnumValue.of(WrapType.Tight);
		}

		public static final class Builder extends PositionedBuilder {
			public EnumValue<WrapSide> wrapSide;
			public MeasureValue distanceLeft = SIDE_DISTANCE;
			public MeasureValue distanceRight = SIDE_DISTANCE;

			public Tight build() {
				return new Tight(this);
			}
		}
	}

	/**
	 * As Tight, with text also flowing into the open parts of the outline.
	 */
	public static final class Through extends Positioned {
		public final EnumValue<WrapSide> wrapSide;
		public final MeasureValue distanceLeft;
		public final MeasureValue distanceRight;

		Through(Builder b) {
			super(b);
			this.wrapSide = b.wrapSide;
			this.distanceLeft = b.distanceLeft;
			this.distanceRight = b.distanceRight;
		}

		@Override
		public EnumValue<WrapType> getWrapType() {
			return EnumValue.of(WrapType.Through);
		}

		public static final class Builder extends PositionedBuilder {
			public EnumValue<WrapSide> wrapSide;
			public MeasureValue distanceLeft = SIDE_DISTANCE;
			public MeasureValue distanceRight = SIDE_DISTANCE;

			public Through build() {
				return new Through(this);
			}
		}
	}

	/**
	 * Text wrapped around the shape's bounding box on the given side, kept at its four distances.
	 */
	public static final class Square extends Positioned {
		public final EnumValue<WrapSide> wrapSide;
		public final MeasureValue distanceTop;
		public final MeasureValue distanceBottom;
		public final MeasureValue distanceLeft;
		public final MeasureValue distanceRight;

		Square(Builder b) {
			super(b);
			this.wrapSide = b.wrapSide;
			this.distanceTop = b.distanceTop;
			this.distanceBottom = b.distanceBottom;
			this.distanceLeft = b.distanceLeft;
			this.distanceRight = b.distanceRight;
		}

		@Override
		public EnumValue<WrapType> getWrapType() {
			return EnumValue.of(WrapType.Square);
		}

		public static final class Builder extends PositionedBuilder {
			public EnumValue<WrapSide> wrapSide;
			public MeasureValue distanceTop = NO_DISTANCE;
			public MeasureValue distanceBottom = NO_DISTANCE;
			public MeasureValue distanceLeft = SIDE_DISTANCE;
			public MeasureValue distanceRight = SIDE_DISTANCE;

			public Square build() {
				return new Square(this);
			}
		}
	}
}
