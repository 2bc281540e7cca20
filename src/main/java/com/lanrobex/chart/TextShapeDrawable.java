/*
 * Lays out and paints a shape made of a filled area, a title and a set of series labels with color
 * markers. The update methods turn the model's size, multiplied by the Scalable's factors, and
 * fractional layout entries into rectangles. updateBounds fills fullBounds and textRect,
 * updateAltBounds fills altTextRect and updateLabelRect fills labelRect. Each draw method returns
 * early while the rectangle it needs is still null, so the update calls must come first. Fills
 * come from the shape's own style data when present, otherwise from a ThemeColorScheme built from
 * getCharData, and text is measured and drawn through applyBorder followed by getMetrics.
 */
package com.lanrobex.chart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.List;

/**
 * 所有文本区的包裹类。
 * */
public class TextShapeDrawable extends BorderShape {

	/**
	 * All four rectangles are in the shape's scaled local coordinates, with the origin at its
	 * top-left corner, and they stay null until their update method runs.
	 */
	protected RectF textRect;
	protected RectF altTextRect;
	protected RectF labelRect;
	protected RectF fullBounds;

	public TextShapeDrawable(int shapeId, ModelWrapper shape,
			ChartSettings2 drawContext, ImageLoader2 layout, Scalable scaler) {
		super(shapeId, shape, drawContext, layout, scaler);

	}

	@Override
	public final ModelBase getBorderPaint() {

		return getTypedShape();
	}

	public ModelWrapper getTypedShape() {
		return (ModelWrapper) model;
	}

	/**
	 * fullBounds covers the whole scaled box. In textRect, entries 3006/3007 give left and top as
	 * fractions of width and height, and 3008/3009 give right and bottom either as a fraction of
	 * the full size (Edge) or as a length added to left/top (Factor). For example, w 200, left
	 * fraction 0.1 and 3008 at 0.5 give r = 100 for Edge and 120 for Factor. Any other mode leaves
	 * that edge at 0. The four fraction entries are read without null checks, so they must be
	 * present. A null registry leaves textRect unchanged.
	 */
	public void updateBounds() {
		float w = (float) (model.getWidth() * getScaleX2());
		float h = (float) (model.getHeight() * getScaleY2());
		fullBounds = new RectF(0.0f, 0.0f, w, h);

		// 撇域，简而言之就是提供给元素text用的框框。
		PropertyRegistry par = getTypedShape().getParagraphData();
		if (null != par) {

			// A mode missing from this registry falls back to the shared OUTER_DEFAULTS registry.
			EnumValue xMode = (EnumValue) par.get(3004);
			if (null == xMode) {
				xMode = (EnumValue) PropertyRegistry.OUTER_DEFAULTS.get(3004);
			}
			EnumValue yMode = (EnumValue) par.get(3005);
			if (null == yMode) {
				yMode = (EnumValue) PropertyRegistry.OUTER_DEFAULTS.get(3005);
			}
			DoubleValue2 xStartPadding = (DoubleValue2) par.get(3006);
			DoubleValue2 yStartPadding = (DoubleValue2) par.get(3007);
			DoubleValue2 gaugeXPadding = (DoubleValue2) par.get(3008);
			DoubleValue2 gaugeYPadding = (DoubleValue2) par.get(3009);

			float x = (float) (xStartPadding.getValue() * w);
			float y = (float) (yStartPadding.getValue() * h);
			float r = 0.0f;
			switch ((EffectMode) xMode.getValue()) {
			case Edge:
				r = (float) (gaugeXPadding.getValue() * w);
				break;
			case Factor:
				r = (float) (x + gaugeXPadding.getValue() * w);
				break;
			}

			float b = 0.0f;
			switch ((EffectMode) yMode.getValue()) {
			case Edge:
				b = (float) (gaugeYPadding.getValue() * h);
				break;
			case Factor:
				b = (float) (gaugeYPadding.getValue() * h + y);
				break;
			}
			textRect = new RectF(x, y, r, b);
		}

	}

	/**
	 * Uses the same computation as updateBounds, but reads the section data's layout registry and
	 * writes altTextRect; if either is null, nothing changes.
	 */
	public void updateAltBounds() {
		float w = (float) (model.getWidth() * getScaleX2());
		float h = (float) (model.getHeight() * getScaleY2());
		View3D sectionData = getTypedShape().getSectionData();
		if (null != sectionData) {
			PropertyRegistry par = sectionData.layout;
			if (null != par) {
				EnumValue xMode = (EnumValue) par.get(3004);
				if (null == xMode) {
					xMode = (EnumValue) PropertyRegistry.OUTER_DEFAULTS
							.get(3004);
				}
				EnumValue yMode = (EnumValue) par.get(3005);
				if (null == yMode) {
					yMode = (EnumValue) PropertyRegistry.OUTER_DEFAULTS
							.get(3005);
				}
				DoubleValue2 xStartPadding = (DoubleValue2) par.get(3006);
				DoubleValue2 yStartPadding = (DoubleValue2) par.get(3007);
				DoubleValue2 gaugeXPadding = (DoubleValue2) par.get(3008);
				DoubleValue2 gaugeYPadding = (DoubleValue2) par.get(3009);

				float x = (float) (xStartPadding.getValue() * w);
				float y = (float) (yStartPadding.getValue() * h);
				float r = 0.0f;
				switch ((EffectMode) xMode.getValue()) {
				case Edge:
					r = (float) (gaugeXPadding.getValue() * w);
					break;
				case Factor:
					r = (float) (x + gaugeXPadding.getValue() * w);
					break;
				}
				float b = 0.0f;
				switch ((EffectMode) yMode.getValue()) {
				case Edge:
					b = (float) (gaugeYPadding.getValue() * h);
					break;
				case Factor:
					b = (float) (y + gaugeYPadding.getValue() * h);
					break;
				}
				altTextRect = new RectF(x, y, r, b);
			}

		}

	}

	/**
	 * Works like updateBounds on the frame data's registry, but every entry is optional. A missing
	 * start fraction counts as 0, and a missing gauge fraction leaves that edge at 0. A mode that
	 * is absent even from the defaults sizes that side from the measured title instead.
	 */
	protected final void updateLabelRect() {
		if (null == getTypedShape() || null == getTypedShape().getFrameData()) {
			return;
		}
		float w = (float) (model.getWidth() * getScaleX2());
		float h = (float) (model.getHeight() * getScaleY2());

		ChartData frameData = getTypedShape().getFrameData();
		PropertyRegistry par = frameData.format;
		if (null != par) {

			EnumValue xMode = (EnumValue) par.get(3004);
			if (null == xMode) {
				xMode = (EnumValue) PropertyRegistry.OUTER_DEFAULTS.get(3004);
			}
			EnumValue yMode = (EnumValue) par.get(3005);
			if (null == yMode) {
				yMode = (EnumValue) PropertyRegistry.OUTER_DEFAULTS.get(3005);
			}
			DoubleValue2 xStartPadding = (DoubleValue2) par.get(3006);
			DoubleValue2 yStartPadding = (DoubleValue2) par.get(3007);
			DoubleValue2 gaugeXPadding = (DoubleValue2) par.get(3008);
			DoubleValue2 gaugeYPadding = (DoubleValue2) par.get(3009);

			float x = 0.0f;
			if (null != xStartPadding) {
				x = (float) (xStartPadding.getValue() * w);
			}
			float y = 0.0f;
			if (null != yStartPadding) {
				y = (float) (yStartPadding.getValue() * h);
			}
			float r = 0.0f;
			if (null != xMode) {
				switch ((EffectMode) xMode.getValue()) {
				case Edge:
					if (null != gaugeXPadding) {
						r = (float) (gaugeXPadding.getValue() * w);
					}
					break;
				case Factor:
					if (null != gaugeXPadding) {
						r = (float) (x + gaugeXPadding.getValue() * w);
					}
					break;
				}
			} else {

				// The width fits the title plus a margin of 0.6% of the scaled width on each side,
				// matching drawText's left inset. For example, scaled width 500, title 80 and x 10
				// give r = 80 + 6 + 10 = 96.
				this.applyBorder(frameData.dataSource);
				float width = getMetrics().measureWidth(frameData.getTitle());

				r = width + ((float) (model.getWidth() * getScaleX2()) * 0.006f
						* 2 + x);

			}

			float b = 0.0f;
			if (null != yMode) {
				switch ((EffectMode) yMode.getValue()) {
				case Edge:
					if (null != gaugeYPadding) {
						b = (float) (gaugeYPadding.getValue() * h);
					}
					break;
				case Factor:
					if (null != gaugeYPadding) {
						b = (float) (y + gaugeYPadding.getValue() * h);
					}
					break;
				}
			} else {
				// The height is the font spacing plus a margin of 2% of the scaled height above
				// and below, matching drawText's top inset.
				this.applyBorder(frameData.dataSource);

				float height = getMetrics().getFontSpacing();

				b = y + height
						+ (float) (model.getHeight() * getScaleY2()) * 0.02f
						* 2;

			}
			labelRect = new RectF(x, y, r, b);

		} else {

			// With no registry, the title box is centered horizontally and placed 3% of the height
			// from the top. For example, scaled width 500 and title 80 give x 210 and r = 80 + 6 +
			// 210 = 296.
			this.applyBorder(frameData.dataSource);

			float textwidth = getMetrics().measureWidth(frameData.getTitle());
			float textHeight = getMetrics().getFontSpacing();

			float left = (float) (model.getWidth() * getScaleX2());
			float x = (left - textwidth) / 2.0f;
			float r = textwidth + ((float) (model.getWidth() * getScaleX2())
					* 0.006f * 2 + x);
			float y = (float) (model.getHeight() * getScaleY2()) * 0.03f;
			float b = y + textHeight
					+ (float) (model.getHeight() * getScaleY2()) * 0.02f * 2;
			labelRect = new RectF(x, y, r, b);
		}

	}

	@Override
	public void applyTransform(Canvas canvas) {
		super.applyTransform(canvas);
	}

	/**
	 * Fills fullBounds but sizes the fill from textRect, so both must be set. The shape's own
	 * style data wins over the theme fill. With neither, the rectangle is still drawn with the
	 * plain new Paint, and only a NoFill style skips drawing.
	 */
	public final void drawBackground(Canvas canvas) {
		if (fullBounds == null || textRect == null) {
			return;
		}
		final Paint paint = new Paint();
		AxisSettings fill = getTypedShape().getStyleData();

		FillPainter pen = new FillPainter();
		if (null != fill) {
			// 优先取自己的field
			pen.apply(shapeId, paint, fill, getFontStyle(), drawContext,
					this.layout, textRect.width(), textRect.height());
		} else {
			Angle style = getTypedShape().getCharData();
			if (null != style) {
				Colors shape = new ThemeColorScheme(style.intValue()).fillColor();
				pen.apply(shapeId, paint, shape, drawContext.getColorScheme(), getFontStyle(),
						drawContext, this.layout, textRect.width(), textRect.height());
			}
		}
		if (!AxisSettings.NoFill.class.isInstance(fill)) {
			canvas.drawRect(fullBounds, paint);
		}
	}

	public final void drawText(Canvas canvas) {
		if (null == labelRect) {
			return;
		}
		ChartData data = getTypedShape().getFrameData();
		 this.applyBorder(data.dataSource);
		// The baseline sits 2% of the height below labelRect's top, minus the paint's ascent,
		// which is negative and so moves the baseline down by the text height above it. The x
		// position is inset by 0.6% of the width.
		canvas.drawText(data.getTitle(), labelRect.left
				+ (float) (model.getWidth() * getScaleX2()) * 0.006f,
				labelRect.top + (float) (model.getHeight() * getScaleY2())
						* 0.02f - getMetrics().getPaint().ascent(), getMetrics().getPaint());
	}

	/**
	 * Paints textRect with the run data's fill, falling back to the theme fill. As in
	 * drawBackground, a missing fill still draws with a default Paint, and NoFill skips drawing.
	 */
	public void drawOutline(Canvas canvas) {

		if (textRect == null) {
			return;
		}
		Paint paint = new Paint();

		FillPainter pen = new FillPainter();
		AxisSettings fill = getTypedShape().getRunData();
		if (null != fill) {
			// 优先取自己的field
			pen.apply(shapeId, paint, fill, getFontStyle(), drawContext,
					this.layout, textRect.width(), textRect.height());
		} else {
			Angle style = getTypedShape().getCharData();
			if (null != style) {
				Colors shape;

				shape = new ThemeColorScheme(style.intValue()).fillColor();

				pen.apply(shapeId, paint, shape, drawContext.getColorScheme(), getFontStyle(),
						drawContext, this.layout, textRect.width(), textRect.height());

			}
		}
		if (!AxisSettings.NoFill.class.isInstance(fill)) {
			canvas.drawRect(textRect, paint);
		}

	}

	/**
	 * Draws one square marker and one label per series name inside altTextRect. This needs
	 * altTextRect and table data with names. textRect must also be set whenever a series has a
	 * fill or a theme exists, because fill sizes are read from it.
	 */
	public void drawLabelItems(Canvas canvas) {
		if (null == altTextRect) {
			return;
		}

		if(null==getTypedShape()){
			return;
		}
		
		if(null==getTypedShape().getTableData()){
			return;
		}

		if(null==getTypedShape().getTableData().seriesNames()){
			return;
		}
		String[] labels = getTypedShape().getTableData().seriesNames();

		// paints[i] pairs with series i and label i; a label with no paint is drawn with a default
		// anti-aliased Paint.
		Paint[] paints = new Paint[labels.length];
		Angle style = getTypedShape().getCharData();
		ColorProvider provider = null;
		if (null != style) {
			provider = new ThemeColorScheme(style.intValue());
		}

		SeriesList tableData = getTypedShape().getTableData();
		int maxIndex = tableData.maxIndex();
		// A series with its own style uses that style; otherwise it takes a theme shade chosen by
		// its index against maxIndex.
		List<SeriesItem> series = tableData.series;
		if (null != series && !series.isEmpty()) {
			for (int i = 0; i < series.size(); i++) {
				SeriesItem item = series.get(i);
				int idx = ((SeriesData2) item).index;
				AxisSettings fill = ((SeriesData2) item).style;
				if (null != fill) {
					paints[i] = new Paint();
					FillPainter pen = new FillPainter();
					ChartRenderContext textstyle2 = getFontStyle();
					pen.apply(shapeId, paints[i], fill, textstyle2, drawContext,
							layout, textRect.width(), textRect.height());

				} else if (null != provider) {
					paints[i] = new Paint();
					FillPainter pen = new FillPainter();
					Colors shape;

					shape = provider.shadeColor(idx, maxIndex);

					pen.apply(shapeId, paints[i], shape, drawContext.getColorScheme(),
							getFontStyle(), drawContext, this.layout, textRect.width(), textRect.height());
				}

			}

			// 最大高度
			float maxHeight = 0;
			// Entry styles fall back to the section's textProperties. Only the largest font
			// spacing is kept from this pass, and half of it becomes the shared marker side w; for
			// example, spacing 20 gives 10-pixel squares.
			for (int i = 0; i < labels.length; i++) {

				CharacterProperties font = getTypedShape().getSectionData()
						.getEntryStyle(i);
				if (null == font) {
					font = getTypedShape().getSectionData().textProperties;
				}
				this.applyBorder((CharacterProperties) font);
				float m = getMetrics().getFontSpacing();
				if (maxHeight < m) {
					maxHeight = m;
				}
				float labelwitdh = getMetrics().measureWidth(labels[i]);
			}

			float w = maxHeight * 0.5f;

			LegendPosition axisPosition = getTypedShape().getSectionData()
					.getPosition();
			// Top and Bottom lay the labels out in one row, and TopRight, Left and Right stack
			// them in a column; any other position draws no legend.
			switch (axisPosition) {
			case Bottom:
			case Top: {
				// startw sums the widths of the labels already drawn. Marker i starts at left +
				// 3.8%W·(i+1) + 2%W·i + startw + i·w, and its text starts w plus 2%W further
				// right. For example, with W 1000, w 10 and a first label 50 wide, marker 0 is at
				// left+38, text 0 at left+68 and marker 1 at left+156.
				float startw = 0.0f;
				for (int i = 0; i < labels.length; i++) {

					// 绘制图例 方块
					RectF rGraphic = createSquare(
							altTextRect.left + (float) (model.getWidth() * getScaleX2())
									* 0.038f * (i + 1)
									+ (float) (model.getWidth() * getScaleX2()) * 0.02f
									* i + startw + i * w,
							altTextRect.top + (float) (model.getHeight() * getScaleY2())
									* 0.03f, w);
					Paint paint = paints[i];
					if (null == paint) {
						paint = new Paint(Paint.ANTI_ALIAS_FLAG);
					}

					canvas.drawRect(rGraphic, paint);
					CharacterProperties font = getTypedShape().getSectionData()
							.getEntryStyle(i);
					if (null == font) {
						font = getTypedShape().getSectionData().textProperties;
					}
					this.applyBorder((CharacterProperties) font);
					// The baseline is the marker's vertical middle plus 5/3 of the font descent.
					canvas.drawText(
							labels[i],
							altTextRect.left
									+ (float) (model.getWidth() * getScaleX2()) * 0.038f
									* (i + 1)
									+ (float) (model.getWidth() * getScaleX2()) * 0.02f
									* i + startw + (i + 1) * w
									+ (float) (model.getWidth() * getScaleX2()) * 0.02f,
							altTextRect.top + (float) (model.getHeight() * getScaleY2())
									* 0.03f + w / 2 + getMetrics().getDescent() * 5
									/ 3, getMetrics().getPaint());

					startw += getMetrics().measureWidth(labels[i]);
				}
			}
				break;
			case TopRight:
			case Left:
			case Right:
				// Rows step down by 12% of the height below a 4% top margin, so H 500 puts row 2
				// at top + 20 + 120 = top + 140. Markers sit 2% of the width in, and text starts
				// at w plus 4% of the width.
				for (int i = 0; i < labels.length; i++) {

					// 绘制图例 方块
					RectF rGraphic = createSquare(altTextRect.left
							+ (float) (model.getWidth() * getScaleX2()) * 0.02f, altTextRect.top
							+ (float) (model.getHeight() * getScaleY2()) * 0.04f
							+ (float) (model.getHeight() * getScaleY2()) * 0.12f * i, w);
					Paint paint = paints[i];
					if (null == paint) {
						paint = new Paint(Paint.ANTI_ALIAS_FLAG);
					}

					canvas.drawRect(rGraphic, paint);

					CharacterProperties font = getTypedShape().getSectionData()
							.getEntryStyle(i);
					if (null == font) {
						font = getTypedShape().getSectionData().textProperties;
					}
					this.applyBorder((CharacterProperties) font);
					// 数据文字
					canvas.drawText(
							labels[i],
							altTextRect.left
									+ w
									+ (float) (model.getWidth() * getScaleX2()) * 0.02f
									* 2,
							altTextRect.top
									+ (float) (model.getHeight() * getScaleY2()) * 0.04f
									+ (float) (model.getHeight() * getScaleY2()) * 0.12f
									* i + w / 2 + getMetrics().getDescent() * 5 / 3,
							getMetrics().getPaint());
				}
				break;
			}
		}

	}

	/**
	 * The shape's own style wins; otherwise the color scheme's default style is used.
	 */
	public final ChartRenderContext getFontStyle() {
		ChartRenderContext font = getTypedShape().getShapeData();
		if (null == font) {

			return drawContext.getColorScheme().getDefaultStyle();
		}
		return font;
	}

	/**
	 * Builds a straight two-point path, with the coordinates narrowed to float.
	 */
	public static Path createLine(double startX, double startY, double endX, double endY) {
		Path path = new Path();
		path.moveTo((float) startX, (float) startY);
		path.lineTo((float) endX, (float) endY);
		return path;
	}

	/**
	 * Sets an anti-aliased stroke. The line's own fill wins; otherwise the theme fill is resolved
	 * against the color scheme, and a color map override wraps the style in
	 * OverriddenRenderContext. With no line fill and no char data, only anti-aliasing and stroke
	 * style are set. Both fill branches read textRect's size.
	 */
	public final void applyLinePaint(Paint paint, LineProperty line) {
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.STROKE);
		StrokePainter pen = new StrokePainter();
		if (line.getFill() == null) {
			Angle style = getTypedShape().getCharData();
			if (null != style) {
				Colors colors = new ThemeColorScheme(style.intValue()).fillColor();
				int id = this.shapeId;
				ColorScheme scheme = this.drawContext.getColorScheme();
				ChartRenderContext fontStyle = getFontStyle();
				ChartSettings2 context = this.drawContext;
				ImageLoader2 loader = this.layout;
				float width = textRect.width();
				float height = textRect.height();
				AxisSettings fill = colors.getFill(scheme);
				if (null != fill) {
					ColorMapOverride override = colors.getColorMapOverride();
					pen.applyStroke(id, paint, line, fill,
							override != null ? new OverriddenRenderContext(fontStyle, override) : fontStyle,
							context, loader, width, height);
				} else {
					FillPainter fillPainter = pen.pen;
					// no theme fill: the line is drawn transparent
					paint.setColor(0);
				}
			}
		} else {
			pen.applyStroke(this.shapeId, paint, line, line.getFill(), getFontStyle(),
					this.drawContext, this.layout, textRect.width(), textRect.height());
		}
	}

	/**
	 * Returns a square with its top-left corner at (x, y) and side w.
	 */
	public static RectF createSquare(float x, float y, float w) {
		return new RectF(x, y, x + w, y + w);
	}
}
