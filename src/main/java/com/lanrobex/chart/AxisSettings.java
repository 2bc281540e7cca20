package com.lanrobex.chart;

import java.util.ArrayList;
import java.util.List;

/**
 * A fill of the chart view model, as ChartConverter converts a shape's DrawingML fill (a:noFill,
 * a:solidFill, a:gradFill) and the painters read it: the kind is the subclass, and an alpha, when
 * set, overrides the paint's after the fill is applied.
 */
public abstract class AxisSettings implements Cloneable {
	private Percentage alpha;

	public final Percentage getAlpha() {
		return alpha;
	}

	public final void setAlpha(Percentage alpha) {
		this.alpha = alpha;
	}

	/**
	 * A copy that shares the fill's values, which are not changed in place.
	 */
	public AxisSettings copy() throws CloneNotSupportedException {
		return (AxisSettings) clone();
	}

	/**
	 * No fill (a:noFill): nothing is painted.
	 */
	public static final class NoFill extends AxisSettings {
		private static final NoFill INSTANCE = new NoFill();

		private NoFill() {
		}

		public static NoFill get() {
			return INSTANCE;
		}
	}

	/**
	 * A solid fill in one colour (a:solidFill).
	 */
	public static final class ColorFill extends AxisSettings {
		private final Color3 color;

		public ColorFill(Color3 color) {
			this.color = color;
		}

		public ColorFill(Color3 color, Percentage alpha) {
			this(color);
			setAlpha(alpha);
		}

		public final Color3 getColor() {
			return color;
		}
	}

	/**
	 * A gradient (a:gradFill): colours at positions along it, the opacity of its end, whether it
	 * turns with the shape, the tile rectangle (a:tileRect) as percentages of the shape's edges,
	 * and how its colours, its tiling and its scale are taken. A stop without a colour adds a
	 * position only, so the two lists can differ in length.
	 */
	public abstract static class GradientFill extends AxisSettings {
		private List<Float> positions;
		private List<Color3> colors;
		private Percentage endOpacity;
		private BoolProperty rotateWithShape;
		private Percentage tileLeft;
		private Percentage tileTop;
		private Percentage tileRight;
		private Percentage tileBottom;
		private EnumValue<ColorMode> colorMode;
		private EnumValue<TileMode> tileMode;
		private IntProperty scale;

		/** How the stops' colours are taken: as given (PresetColors). */
		public static enum ColorMode {
			PresetColors
		}

		public final List<Float> getPositions() {
			return positions;
		}

		public final List<Color3> getColors() {
			return colors;
		}

		public final Percentage getEndOpacity() {
			return endOpacity;
		}

		public final BoolProperty getRotateWithShape() {
			return rotateWithShape;
		}

		/**
		 * The tile rectangle's left, top, right and bottom, in that order; an unset edge is null.
		 */
		public final Percentage[] getTileRect() {
			return new Percentage[] { tileLeft, tileTop, tileRight, tileBottom };
		}

		/**
		 * Gathers the stops and settings of a gradient; build hands them to a new fill, which keeps
		 * the builder's lists.
		 */
		public abstract static class Builder<F extends GradientFill> {
			private final List<Float> positions = new ArrayList<Float>();
			private final List<Color3> colors = new ArrayList<Color3>();
			private Percentage endOpacity;
			private BoolProperty rotateWithShape;
			private Percentage tileLeft;
			private Percentage tileTop;
			private Percentage tileRight;
			private Percentage tileBottom;
			private EnumValue<ColorMode> colorMode;
			private EnumValue<TileMode> tileMode;
			private IntProperty scale;

			public final void addPosition(float position) {
				positions.add(position);
			}

			public final void addColor(Color3 color) {
				colors.add(color);
			}

			public final void setEndOpacity(Percentage endOpacity) {
				this.endOpacity = endOpacity;
			}

			public final void setRotateWithShape(BoolProperty rotateWithShape) {
				this.rotateWithShape = rotateWithShape;
			}

			public final void setTileLeft(Percentage tileLeft) {
				this.tileLeft = tileLeft;
			}

			public final void setTileTop(Percentage tileTop) {
				this.tileTop = tileTop;
			}

			public final void setTileRight(Percentage tileRight) {
				this.tileRight = tileRight;
			}

			public final void setTileBottom(Percentage tileBottom) {
				this.tileBottom = tileBottom;
			}

			public final void setColorMode(EnumValue<ColorMode> colorMode) {
				this.colorMode = colorMode;
			}

			public final void setTileMode(EnumValue<TileMode> tileMode) {
				this.tileMode = tileMode;
			}

			public final void setScale(IntProperty scale) {
				this.scale = scale;
			}

			protected abstract F create();

			public final F build() {
				F fill = create();
				GradientFill g = fill;
				g.positions = positions;
				g.colors = colors;
				g.endOpacity = endOpacity;
				g.rotateWithShape = rotateWithShape;
				g.tileLeft = tileLeft;
				g.tileTop = tileTop;
				g.tileRight = tileRight;
				g.tileBottom = tileBottom;
				g.colorMode = colorMode;
				g.tileMode = tileMode;
				g.scale = scale;
				return fill;
			}
		}
	}

	/**
	 * A linear gradient (a:lin): its angle, and whether the angle scales with the shape.
	 */
	public static final class LinearGradientFill extends GradientFill {
		private Degree angle;
		private BoolProperty scaled;

		private LinearGradientFill() {
		}

		public final Degree getAngle() {
			return angle;
		}

		public final BoolProperty getScaled() {
			return scaled;
		}

		public static final class Builder extends GradientFill.Builder<LinearGradientFill> {
			public Degree angle;
			public BoolProperty scaled;

			@Override
			protected final LinearGradientFill create() {
				LinearGradientFill fill = new LinearGradientFill();
				fill.angle = angle;
				fill.scaled = scaled;
				return fill;
			}
		}
	}

	/**
	 * A path gradient (a:path): the shape of the path, and the rectangle (a:fillToRect) the
	 * gradient's start fills, as percentages of the shape's edges.
	 */
	public static final class PathGradientFill extends GradientFill {
		private EnumValue<PathShadeType> pathType;
		private Percentage fillLeft;
		private Percentage fillTop;
		private Percentage fillRight;
		private Percentage fillBottom;

		private PathGradientFill() {
		}

		public final EnumValue<PathShadeType> getPathType() {
			return pathType;
		}

		/**
		 * The fill-to rectangle's left, top, right and bottom, in that order.
		 */
		public final Percentage[] getFillRect() {
			return new Percentage[] { fillLeft, fillTop, fillRight, fillBottom };
		}

		public static final class Builder extends GradientFill.Builder<PathGradientFill> {
			public EnumValue<PathShadeType> pathType;
			public Percentage fillLeft;
			public Percentage fillTop;
			public Percentage fillRight;
			public Percentage fillBottom;

			@Override
			protected final PathGradientFill create() {
				PathGradientFill fill = new PathGradientFill();
				fill.pathType = pathType;
				fill.fillLeft = fillLeft;
				fill.fillTop = fillTop;
				fill.fillRight = fillRight;
				fill.fillBottom = fillBottom;
				return fill;
			}
		}
	}

	/**
	 * A pattern fill (a:pattFill): a preset 8 by 8 pattern, its set cells in the foreground
	 * colour, the others in the background; the alpha given is the foreground's.
	 */
	public static final class PatternFill extends AxisSettings {
		final ImageType pattern;
		final Color3 foreground;
		final Color3 background;

		public PatternFill(ImageType pattern, Color3 foreground, Color3 background) {
			this.pattern = pattern;
			this.foreground = foreground;
			this.background = background;
		}

		public PatternFill(ImageType pattern, Color3 foreground, Color3 background, Percentage alpha) {
			this(pattern, foreground, background);
			setAlpha(alpha);
		}
	}

	/**
	 * A picture fill (a:blipFill): the document's image by its index, the part of it shown (a:srcRect,
	 * edges inset in thousandths of a percent), and either the rectangle it is stretched into
	 * (a:stretch's fillRect) or how it is tiled (a:tile), whichever the fill names.
	 */
	public static final class PictureFill extends AxisSettings {
		final IntProperty image;
		final PercentageBound sourceRect;
		/** Null when the picture is tiled. */
		final PercentageBound stretchRect;
		/** Null when the picture is stretched. */
		final PictureBounds tile;
		BoolProperty rotateWithShape;

		public PictureFill(IntProperty image, PercentageBound sourceRect, PercentageBound stretchRect) {
			this(image, sourceRect, stretchRect, null);
		}

		public PictureFill(IntProperty image, PercentageBound sourceRect, PictureBounds tile) {
			this(image, sourceRect, null, tile);
		}

		private PictureFill(IntProperty image, PercentageBound sourceRect, PercentageBound stretchRect,
				PictureBounds tile) {
			this.image = image;
			this.sourceRect = sourceRect;
			this.stretchRect = stretchRect;
			this.tile = tile;
		}

		public final void setRotateWithShape(BoolProperty rotateWithShape) {
			this.rotateWithShape = rotateWithShape;
		}
	}
}
