/*
 * Draws a pie chart with an optional legend. The constructor fixes the order of work. The legend
 * rectangle (altTextRect) is computed first because updateBounds places the square plot rectangle
 * (textRect) beside it. Next, one Paint per category is filled from that category's data-point
 * fill or a theme shade, and the wedge paths are built from textRect last. paints and paths are
 * parallel arrays indexed by category, and draw paints the base shape, the legend and the text,
 * then each wedge in category order.
 */
package com.lanrobex.chart;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.List;

public final class ChartView extends
        TextShapeDrawable {

	@Override
	public final ModelWrapper getTypedShape() {
		return (BarSeriesWrapper) model;
	}

	public ChartView(int id, BarSeriesWrapper model, ChartSettings2 settings,
			ImageLoader2 imageLoader, Scalable scalable) {
		super(id, model, settings, imageLoader, scalable);
		updateLabelRect();

		// The legend rectangle must exist before updateBounds runs, because the square fit reads
		// altTextRect to leave room for the legend.
		updateAltBounds();
		updateBounds();
		List<DataPointFormat> dataPoints = getAnchorOrdinals().dataPoints;

        BarSeriesWrapper wrapper = (BarSeriesWrapper) this.model;
        // One paint per category name; getPositionOrdinals builds the same number of paths, so
        // draw can pair them by index.
        Paint[] paints = new Paint[getAnchorOrdinals().categoryNames().length];
		Angle angle = wrapper.getCharData();
		ColorProvider colorProvider = null;
		// Theme shading is available only when getCharData returns a value; with neither it nor a
		// per-point fill, a paint keeps its defaults apart from antialiasing.
		if (angle != null) {
			colorProvider = new ThemeColorScheme(angle.intValue());
		}

		for (int i = 0; i < paints.length; i++) {
			paints[i] = new Paint();
			paints[i].setAntiAlias(true);
			AxisSettings axisSettings = null;
			// Data-point fills are looked up only for indices the list covers; a missing entry or
			// a null fill falls through to the theme shade.
			if (dataPoints != null && i < dataPoints.size()) {
				DataPointFormat dataPoint = getAnchorOrdinals().getDataPoint(i);
				axisSettings = dataPoint != null ? dataPoint.fill : null;
			}
            FillPainter fillPainter = new FillPainter();
            ChartRenderContext renderContext = getFontStyle();
            // A per-point fill takes precedence over the theme; otherwise shadeColor(i,
            // paints.length) supplies the shade for category i out of all categories.
            if (axisSettings != null) {
                fillPainter.apply(shapeId, paints[i], axisSettings, renderContext,
                        drawContext, layout, textRect.width(), textRect.height());
            } else if (colorProvider != null) {
                fillPainter.apply(shapeId, paints[i],
                        colorProvider.shadeColor(i, paints.length), drawContext.getColorScheme(),
                        renderContext, drawContext, layout, textRect.width(),
                        textRect.height());
            }
		}
		this.paints = paints;
		// Built last because the wedges are centred and sized from the textRect that updateBounds
		// has just set.
		paths = getPositionOrdinals();
	}

	@Override
	public final void draw(Canvas canvas) {
		super.draw(canvas);
		drawLabelItems(canvas);
		drawText(canvas);
		// Without a plot rectangle there are no wedges to draw; the legend and text have already
		// been drawn.
		if (textRect == null)
			return;
		for (int i = 0; i < paths.length; i++) {
			canvas.drawPath(paths[i], paints[i]);
		}
	}

	@Override
	public final void applyTransform(Canvas canvas) {
		super.applyTransform(canvas);
	}

	// Fits the square pie bounds into the space left beside the legend.
	@Override
	public final void updateBounds() {
		// Worked example with no legend: height 1000 gives top 54 and bottom 946, a square side of
		// 892; with width 1200 the square is centred at left (1200 - 892) / 2 = 154 and right
		// 1046.
		float left;
		float right;
		float top;
		float bottom;
		// A manual plot layout uses the base layout instead of the square fit.
		if (((BarSeriesWrapper) model).getParagraphData() != null) {
			super.updateBounds();
		} else {
			float width = (float) (model.getWidth() * getScaleX2());
			float height = (float) (model.getHeight() * getScaleY2());
			if (((BarSeriesWrapper) model).getSectionData() != null) {
				switch (((BarSeriesWrapper) model).getSectionData().getPosition()) {
				// Top and Bottom shrink the square's height to clear the legend and centre it
				// horizontally; Left and Right keep the 5.4% vertical margins and sit 8% of the
				// width beside the legend.
				case Top:
					top = altTextRect.bottom + height * 0.054f;
					bottom = height * 0.946f;
					left = (width - (bottom - top)) / 2;
					right = left + (bottom - top);
					break;
				case Bottom:
					top = height * 0.054f;
					bottom = altTextRect.top - height * 0.054f;
					left = (width - (bottom - top)) / 2;
					right = left + (bottom - top);
					break;
				case Left:
					top = height * 0.054f;
					bottom = height * 0.946f;
					left = altTextRect.right + width * 0.08f;
					right = left + (bottom - top);
					break;
				case Right:
				case TopRight:
					top = height * 0.054f;
					bottom = height * 0.946f;
					right = altTextRect.left - width * 0.08f;
					left = right - (bottom - top);
					break;
				// Any other legend position yields an empty rectangle at the origin.
				default:
					left = 0;
					right = 0;
					top = 0;
					bottom = 0;
				}

			} else {
				top = height * 0.054f;
				bottom = height * 0.946f;
				left = (width - (bottom - top)) / 2;
				right = left + (bottom - top);
			}
			textRect = new RectF(left, top, right, bottom);
		}
	}

	// Computes the legend bounds from the category labels and the legend position.
	@Override
	public final void updateAltBounds() {

		// With no legend nothing is computed here. A manual layout defers to the base layout.
		if (((BarSeriesWrapper) model).getSectionData() != null) {
			// Only a legend without its own layout is computed here; one with a layout set falls
			// back to the base implementation.
			if (((BarSeriesWrapper) model).getSectionData().layout == null) {
				String[] labels = ((BarSeriesWrapper) model).getTableData()
						.categoryNames();
				float sum = 0;
				float maxLabelHeight = 0, maxLabelWidth = 0;
				// Each label is measured after its entry style is applied; sum totals the label
				// widths, maxLabelHeight keeps the largest font spacing, and half of that becomes
				// the colour swatch side (rectWidth).
				for (int i = 0; i < labels.length; i++) {
					applyBorder(((BarSeriesWrapper) model).getSectionData().getEntryStyle(
							i));
					sum += getMetrics().measureWidth(labels[i]);
					if (maxLabelHeight < getMetrics().getFontSpacing())
						maxLabelHeight = getMetrics().getFontSpacing();
					if (maxLabelWidth < getMetrics().measureWidth(labels[i]))
						maxLabelWidth = getMetrics().measureWidth(labels[i]);
				}
				float rectWidth = 0.5f * maxLabelHeight;
				switch (((BarSeriesWrapper) model).getSectionData().getPosition()) {
				// A horizontal row: its width is the labels, a 3.8% gap before each entry plus one
				// after the last, a 2% gap per entry and one swatch per entry, centred in the
				// scaled width. For width 1000, two 100-wide labels and swatch 10: 200 + 114 + 40
				// + 20 = 374, giving left 313 and right 687.
				case Top: {
					float top, bottom, left, right;
					top = (float) (model.getHeight() * getScaleY2()) * 0.035f;
					// The row is one swatch tall plus 3% of the height above and below it,
					// starting 3.5% down from the top.
					bottom = top
							+ rectWidth
							+ (float) (model.getHeight() * getScaleY2()) * 0.03f
							* 2;
					left = sum
							+ ((float) (model.getWidth() * getScaleX2()) * 0.038f
							* (labels.length + 1)
							+ (float) (model.getWidth() * getScaleX2()) * 0.02f
							* labels.length) + rectWidth * labels.length;
					right = left;
					left = ((float) (model.getWidth() * getScaleX2()) - left) / 2;
					right += left;
					altTextRect = new RectF(left, top, right, bottom);
				}
					break;
				// The same row, anchored 3.5% of the height above the bottom edge.
				case Bottom: {
					float top, bottom, left, right;
					bottom = (float) (model.getHeight() * getScaleY2())
							- (float) (model.getHeight() * getScaleY2()) * 0.035f;
					top = bottom
							- rectWidth
							- (float) (model.getHeight() * getScaleY2()) * 0.03f
							* 2;
					left = sum
							+ ((float) (model.getWidth() * getScaleX2()) * 0.038f
							* (labels.length + 1)
							+ (float) (model.getWidth() * getScaleX2()) * 0.02f
							* labels.length) + rectWidth * labels.length;
					right = left;
					left = ((float) (model.getWidth() * getScaleX2()) - left) / 2;
					right += left;
					altTextRect = new RectF(left, top, right, bottom);
				}
					break;
				// A vertical column: its width is a 2% margin, the swatch, a 2% gap and the widest
				// label; each entry adds 8% of the height plus one swatch, and the column is
				// centred vertically.
				case Left: {
					float top, bottom, left, right;
					left = (float) (model.getWidth() * getScaleX2()) * 0.02f;
					right = left
							+ (float) (model.getWidth() * getScaleX2()) * 0.02f
							+ rectWidth
							+ (float) (model.getWidth() * getScaleX2()) * 0.02f
							+ maxLabelWidth;
					top = (float) (model.getHeight() * getScaleY2()) * 0.08f
							* labels.length + rectWidth * labels.length;
					bottom = top;
					top = ((float) (model.getHeight() * getScaleY2()) - top) / 2;
					bottom += top;
					altTextRect = new RectF(left, top, right, bottom);
				}
					break;
				// Mirror of Left, measured inward from 2% short of the right edge.
				case Right: {
					float top, bottom, left, right;
					right = (float) (model.getWidth() * getScaleX2())
							- (float) (model.getWidth() * getScaleX2()) * 0.02f;
					left = right
							- (float) (model.getWidth() * getScaleX2()) * 0.02f
							- rectWidth
							- (float) (model.getWidth() * getScaleX2()) * 0.02f
							- maxLabelWidth;
					top = (float) (model.getHeight() * getScaleY2()) * 0.08f
							* labels.length + rectWidth * labels.length;
					bottom = top;
					top = ((float) (model.getHeight() * getScaleY2()) - top) / 2;
					bottom += top;
					altTextRect = new RectF(left, top, right, bottom);
				}
					break;
				// Right-aligned like Right, but hung 3.5% from the top instead of centred.
				case TopRight: {
					float top, bottom, left, right;
					right = (float) (model.getWidth() * getScaleX2())
							- (float) (model.getWidth() * getScaleX2()) * 0.02f;
					left = right
							- (float) (model.getWidth() * getScaleX2()) * 0.02f
							- rectWidth
							- (float) (model.getWidth() * getScaleX2()) * 0.02f
							- maxLabelWidth;
					top = (float) (model.getHeight() * getScaleY2()) * 0.035f;
					bottom = top
							+ ((float) (model.getHeight() * getScaleY2()) * 0.08f
							* labels.length + rectWidth * labels.length);
					altTextRect = new RectF(left, top, right, bottom);
				}

				default:
					break;
				}
			}

			else
				super.updateAltBounds();
		}

	}

	@Override
	public final void drawLabelItems(Canvas canvas) {

		// Nothing is drawn until updateAltBounds has produced a legend rectangle.
		if (altTextRect == null)
			return;
		String[] labels = getAnchorOrdinals().categoryNames();
		if (labels == null)
			return;
		float labelHeight = 0;
		float labelWidth = 0;
		float sum = 0;
		// The first pass finds the largest font spacing so the swatch size matches the one used in
		// updateAltBounds; sum stays zero here and grows during the row loop.
		for (int i = 0; i < labels.length; i++) {
			applyBorder(((BarSeriesWrapper) model).getSectionData().getEntryStyle(i));
			if (labelHeight < getMetrics().getFontSpacing())
				labelHeight = getMetrics().getFontSpacing();
			if (labelWidth < getMetrics().measureWidth(labels[i]))
				labelWidth = getMetrics().measureWidth(labels[i]);
		}
		float rectWidth = 0.5f * labelHeight;
		switch (((BarSeriesWrapper) model).getSectionData().getPosition()) {
		case Top:
		case Bottom: {
			for (int i = 0; i < labels.length; i++) {
				applyBorder(((BarSeriesWrapper) model).getSectionData().getEntryStyle(i));
				// Entry i starts after i + 1 gaps of 3.8%, i gaps of 2%, the widths of earlier
				// labels (sum) and i swatches, the same terms updateAltBounds added up for the row
				// width.
				RectF rect = createSquare(
						altTextRect.left
								+ (float) (model.getWidth() * getScaleX2())
								* 0.038f * (i + 1)
								+ (float) (model.getWidth() * getScaleX2())
								* 0.02f * i + sum + (i * rectWidth),
						altTextRect.top
								+ (float) (model.getHeight() * getScaleY2())
								* 0.03f, rectWidth);
				canvas.drawRect(rect, paints[i]);

				// The text starts one swatch and a 2% gap past the swatch's start; the baseline
				// sits at the swatch's middle plus five thirds of the font descent.
				canvas.drawText(
						labels[i],
						altTextRect.left
								+ (float) (model.getWidth() * getScaleX2())
								* 0.038f * (i + 1)
								+ (float) (model.getWidth() * getScaleX2())
								* 0.02f * i + sum + (i + 1) * rectWidth
								+ (float) (model.getWidth() * getScaleX2())
								* 0.02f,
						altTextRect.top
								+ (float) (model.getHeight() * getScaleY2())
								* 0.03f
								+ rectWidth
								/ 2
								+ getMetrics().getDescent() * 5
								/ 3, getMetrics().getPaint());
				// Added after drawing, so entry i counts only the labels before it.
				sum += getMetrics().measureWidth(labels[i]);
			}
			break;
		}
		case TopRight:
		case Left:
		case Right: {
			for (int i = 0; i < labels.length; i++) {
				// Rows step down by 12% of the height, starting 4% below the legend top, with the
				// swatch 2% in from the left edge.
				RectF rect = createSquare(
						altTextRect.left
								+ (float) (model.getWidth() * getScaleX2())
								* 0.02f,
						altTextRect.top
								+ (float) (model.getHeight() * getScaleY2())
								* 0.04f + (float) (model.getHeight() * getScaleY2()) * 0.12f * i, 
								rectWidth);
				canvas.drawRect(rect,paints[i]);

				applyBorder(((BarSeriesWrapper) model).getSectionData().getEntryStyle(i));

				// The text follows the swatch after two 2% gaps, on the same baseline rule as the
				// row layout.
				canvas.drawText(
						labels[i],
						altTextRect.left
								+ rectWidth
								+ (float) (model.getWidth() * getScaleX2())
								* 0.02f * 2,
						altTextRect.top
								+ (float) (model.getHeight() * getScaleY2())
								* 0.04f + (float) (model.getHeight() * getScaleY2()) * 0.12f * i+ rectWidth / 2+ getMetrics().getDescent() * 5
										/ 3, getMetrics().getPaint());
			}
			break;
		}
		default:
			break;
		}
	}

	private PieSeriesData getAnchorOrdinals() {
		// Only the first series drives the pie; values, hole size, explosions and category names
		// all come from it.
		return (PieSeriesData) ((BarSeriesWrapper) model).getTableData().series.get(0);
	}

	// Builds one wedge path per category; each wedge is shrunk by the hole size
	// and moved outward along its middle angle by its explosion.
	private Path[] getPositionOrdinals() {
		// startAt turns the first wedge by that many degrees; with startAt 0 it starts at 270,
		// straight up, since canvas angles run clockwise from three o'clock.
		PieSeriesData data = getAnchorOrdinals();
		int startAt = ((BarSeriesWrapper) model).getBarCount();
		int holePercentage = data.getHoleSize();
		float oval_X = (textRect.left + textRect.right) / 2;
		float oval_Y = (textRect.top + textRect.bottom) / 2;
		// For the square textRect, (width + height) / 4 is the radius, reduced by the hole
		// percentage: a 40% hole on a 200-wide square gives 100 × 0.6 = 60.
		float circleRadius = (textRect.width() + textRect.height()) / 4
				* (1 - holePercentage / 100.0f);

		Path[] paths = new Path[getAnchorOrdinals().categoryNames().length];
		double[] arr = data.valueArrays();
		double sum = 0;
		float start_Angle = 0;
		float[] temp = new float[2];
		// Total of all values; each wedge sweeps its share of 360 degrees, so values 1, 1 and 2
		// sweep 90, 90 and 180. valueArrays must supply at least one value per category name.
		for (int i = 0; i < arr.length; i++) {
			sum += arr[i];
		}
		for (int i = 0; i < paths.length; i++) {
			paths[i] = new Path();
			float sweep_angle = (float) ((arr[i] / sum) * 360);
			// Only the first wedge computes its start point; later wedges reuse temp, the point
			// where the previous wedge ended.
			if (i == 0) {
				paths[i].moveTo(oval_X, oval_Y);
				float[] point = computePoint(oval_X, oval_Y, circleRadius,
						(360 - 90 + startAt) % 360);
				start_Angle = (360 - 90 + startAt) % 360;
				paths[i].lineTo(point[0], point[1]);
				// arcTo follows textRect from start_Angle through sweep_angle, then the path
				// returns to the centre.
				paths[i].arcTo(textRect, start_Angle, sweep_angle);
				paths[i].lineTo(oval_X, oval_Y);
			} else {
				paths[i].moveTo(oval_X, oval_Y);
				paths[i].lineTo(temp[0], temp[1]);
				paths[i].arcTo(textRect, start_Angle, sweep_angle);
				paths[i].lineTo(oval_X, oval_Y);
			}

			DataPointFormat dataPoint = data.getDataPoint(i);
			float[] result = new float[2];
			Path pie1 = paths[i];
			// Offset along the wedge's bisector: the four quadrant branches reduce to cos and sin
			// of middle_angle times explosion; a middle of 315 with explosion 10 moves about
			// (7.07, -7.07), up and right on the canvas.
			float middle_angle = (start_Angle + (sweep_angle / 2)) % 360;
			float minSclaeFactor = 1 - (holePercentage / 100.0f);
			// The default explosion is the hole fraction of the radius; a data point's own
			// explosion percentage replaces it.
			float explosion = (holePercentage / 100.0f) * circleRadius;
			if (dataPoint != null) {
				explosion = dataPoint.getExplosion() / 100.0f * circleRadius;
			}
			Matrix myMatrix = new Matrix();
			if (0.0f <= middle_angle && middle_angle < 90.0f) {
				result[0] = (float) (Math.cos(Math.toRadians(middle_angle)) * explosion);
				result[1] = (float) (Math.sin(Math.toRadians(middle_angle)) * explosion);
			} else if (90.0f <= middle_angle && middle_angle < 180.0f) {
				result[0] = -(float) (Math.cos(Math.toRadians(180 - middle_angle)) * explosion);
				result[1] = (float) (Math.sin(Math.toRadians(180 - middle_angle)) * explosion);
			} else if (180.0f <= middle_angle && middle_angle < 270.0f) {
				result[0] = -(float) (Math.cos(Math.toRadians(middle_angle - 180)) * explosion);
				result[1] = -(float) (Math.sin(Math.toRadians(middle_angle - 180)) * explosion);
			} else if (270.0f <= middle_angle && middle_angle <= 360.0f) {
				result[0] = (float) (Math.cos(Math.toRadians(360 - middle_angle)) * explosion);
				result[1] = -(float) (Math.sin(Math.toRadians(360 - middle_angle)) * explosion);
			}
			float tx = result[0], ty = result[1];
			// Each wedge is scaled about the plot centre by 1 minus the hole fraction, then
			// shifted; postTranslate applies after the scale, so the shift is not scaled.
			myMatrix.setScale(minSclaeFactor, minSclaeFactor,
					(textRect.left + textRect.right) / 2,
					(textRect.top + textRect.bottom) / 2);
			myMatrix.postTranslate(tx, ty);
			pie1.transform(myMatrix);
			// Advance to the next wedge's start angle and keep its point on the circle in temp.
			start_Angle = (start_Angle + sweep_angle) % 360;
			temp = computePoint(oval_X, oval_Y, circleRadius, start_Angle);
		}
		return paths;
	}

	// Point on the circle around (x, y) at the given angle in degrees.
	private static float[] computePoint(float x, float y, float radius,
			float degree) {
		// The branches reduce to (x + r cos d, y + r sin d); degrees outside 0 to 360 return (0,
		// 0). Degree 270 gives (x, y - r), the top of the circle.
		float[] result = new float[2];
		if (0.0f <= degree && degree < 90.0f) {
			result[0] = (float) (x + radius * Math.cos(Math.toRadians(degree)));
			result[1] = (float) (y + radius * Math.sin(Math.toRadians(degree)));
		} else if (90.0f <= degree && degree < 180.0f) {
			result[0] = (float) (x - radius
					* Math.cos(Math.toRadians(180 - degree)));
			result[1] = (float) (y + radius
					* Math.sin(Math.toRadians(180 - degree)));
		} else if (180.0f <= degree && degree < 270.0f) {
			result[0] = (float) (x - radius
					* Math.cos(Math.toRadians(degree - 180)));
			result[1] = (float) (y - radius
					* Math.sin(Math.toRadians(degree - 180)));
		} else if (270.0f <= degree && degree <= 360.0f) {
			result[0] = (float) (x + radius
					* Math.cos(Math.toRadians(360 - degree)));
			result[1] = (float) (y - radius
					* Math.sin(Math.toRadians(360 - degree)));
		}
		return result;
	}

	/**
	 * Wedge outlines, one per category, each drawn with the paint at the same index.
	 */
	private Path[] paths;

    private Paint[] paints;
}
