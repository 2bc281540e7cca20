/*
 * Draws a pie chart whose smaller values can be folded into one combined slice, with an optional
 * stacked bar beside the pie for the folded values and a legend of colored squares with category
 * labels. The constructor sizes the legend rectangle (altTextRect) first and then the square plot
 * area (textRect), which is placed relative to the legend. It then splits the first series' values
 * into separate slices plus one combined slice according to the split type, and builds the slice
 * paths, slice paints, bar paths and bar paints in that order, because each step reads fields that
 * the step before it sets. drawOutline only paints these prebuilt paths, and drawLabelItems places
 * legend entries in the area that updateAltBounds sized. Enum values for legend position, split
 * type and second plot type are turned into switch case numbers through lazily cached static
 * tables.
 */
package com.lanrobex.chart;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public final class ChartRenderer extends TextShapeDrawable {

	/**
	 * Returns the first series of the table data. The cast throws ClassCastException when that
	 * series is not a PieSeriesData.
	 */
	private PieSeriesData getAnchorOrdinals() {
		return (PieSeriesData) ((DataSeriesWrapper) model).getTableData().series.get(0);
	}

	/**
	 * Holds one paint per category name, in label order, for the legend squares drawn by
	 * drawLabelItems.
	 */
	private Paint[] rectPaints;

	/**
	 * updateAltBounds runs before updateBounds because the plot square is placed against
	 * altTextRect. The paths and paints are built after both, since they read textRect.
	 */
	public ChartRenderer(int index, DataSeriesWrapper shape, ImageLoader2 loader,
			ChartSettings2 renderSettings, Scalable scaling) {
		super(index, shape, renderSettings, loader, scaling);
		updateLabelRect();
		updateAltBounds();
		updateBounds();
		// paints for the legend squares
		List<DataPointFormat> labelsMar = getAnchorOrdinals().dataPoints;
		// Legend paints are sized by category count, not by slice count, so every label gets a
		// square even when values are folded into the combined slice.
		Paint[] paints = new Paint[getAnchorOrdinals().categoryNames().length];
		Angle charData = ((DataSeriesWrapper) model).getCharData();
		// Without theme data and without a data point fill, a paint keeps only anti-aliasing, so
		// that square uses the Paint defaults.
		ColorProvider cps = null;
		if (charData != null) {
			cps = new ThemeColorScheme(charData.intValue());
		}
		for (int i = 0; i < paints.length; i++) {
			paints[i] = new Paint();
			paints[i].setAntiAlias(true);
			AxisSettings axisLook = null;
			// An explicit fill on data point i takes precedence over the theme shade, which falls
			// back to shadeColor(i, count).
			if (labelsMar != null && i < labelsMar.size()) {
				DataPointFormat ord = getAnchorOrdinals().getDataPoint(i);
				if (ord != null)
					axisLook = ord.fill;
			}
			FillPainter ptd = new FillPainter();
			ChartRenderContext rPr = getFontStyle();
			if (axisLook != null) {
				ptd.apply(shapeId, paints[i], axisLook, rPr, drawContext,
						layout, textRect.width(), textRect.height());
			} else if (cps != null) {
				ptd.apply(shapeId, paints[i],
						cps.shadeColor(i, paints.length), drawContext.getColorScheme(),
						rPr, drawContext, layout, textRect.width(),
						textRect.height());
			}
		}
		// The order is fixed: getPositionOrdinals fills partValues and remainderValues,
		// buildSlicePaints sizes from piePaths, buildBarPaths reads remainderValues, and
		// buildBarPaints reads barPaths and piePaints.
		rectPaints = paints;
		piePaths = getPositionOrdinals();
		piePaints = buildSlicePaints();
		barPaths = buildBarPaths();
		barPaints = buildBarPaints();
	}

	@Override
	public final ModelWrapper getTypedShape() {
		return ((DataSeriesWrapper) model);
	}

	@Override
	public final void drawLabelItems(Canvas canvas) {
		// Without a legend rectangle there is nowhere to draw, so no legend is drawn.
		if (altTextRect == null)
			return;
		String[] labels = getAnchorOrdinals().categoryNames();

		// Each entry style is applied before metrics are read, so every measurement uses whatever
		// state applyBorder leaves in getMetrics(). The tallest font spacing sets the square size.
		float maxLabelHeight = 0;
		float maxLabelWidth = 0;
		for (int i = 0; i < labels.length; i++) {
			applyBorder(((DataSeriesWrapper) model).getSectionData().getEntryStyle(i));
			if (maxLabelHeight < getMetrics().getFontSpacing()){
				maxLabelHeight = getMetrics().getFontSpacing();
			}
			if (maxLabelWidth < getMetrics().measureWidth(labels[i])){
				maxLabelWidth = getMetrics().measureWidth(labels[i]);
			}
		}
		// A legend square's side is half the largest font spacing, so a spacing of 16 gives
		// 8-pixel squares.
		float rectLength = maxLabelHeight * 0.5f;

		switch (legendPositionMap()[((DataSeriesWrapper) model).getSectionData().getPosition()
				.ordinal()]) {
		// Bottom legend: entries run left to right in one row. Each x adds a 0.038-width gap per
		// entry, 0.02 width per earlier entry, the widths of earlier labels and the earlier
		// squares.
		case 1:
			float currentLabelWidth = 0;
			for (int i = 0; i < labels.length; i++) {
				applyBorder(((DataSeriesWrapper) model).getSectionData().getEntryStyle(i));
				// For a scaled width of 400, squares of 8 and a first label 50 wide, entry 0
				// starts at left+15.2 and entry 1 at left+30.4+8+50+8 = left+96.4. Each label
				// starts 0.02 width after its square.
				canvas.drawRect(
						createSquare(
								altTextRect.left + (float) (model.getWidth() * getScaleX2()) * 0.038f * (i+1) + (float) (model.getWidth() * getScaleX2()) * 0.02f * i +currentLabelWidth + rectLength * i,
								altTextRect.top + (float) (model.getHeight() * getScaleY2()) * 0.03f, rectLength), rectPaints[i]);
				// The baseline sits half a square plus 5/3 of the font's descent below the top offset.
				canvas.drawText(labels[i], altTextRect.left + (float) (model.getWidth() * getScaleX2()) * 0.038f * (i+1) + (float) (model.getWidth() * getScaleX2()) * 0.02f * i +currentLabelWidth + rectLength * (i+1) + (float) (model.getWidth() * getScaleX2()) * 0.02f, altTextRect.top + (float) (model.getHeight() * getScaleY2()) * 0.03f + rectLength / 2 + getMetrics().getDescent()
						* 5 / 3, getMetrics().getPaint());
				// Accumulates the label widths so the next entry starts after this one's text.
				currentLabelWidth = currentLabelWidth + getMetrics().measureWidth(labels[i]);
			}
			break;
		// TopRight, Left and Right legends stack the entries in a column, starting 0.04 height
		// below the top with a step of 0.12 height.
		case 2:
		case 3:
		case 4:
			for (int i = 0; i < labels.length; i++) {
				canvas.drawRect(
						createSquare(
								altTextRect.left + (float) (model.getWidth() * getScaleX2()) * 0.02f,
								altTextRect.top + (float) (model.getHeight() * getScaleY2()) * 0.04f + (float) (model.getHeight() * getScaleY2()) * 0.12f *i, rectLength), rectPaints[i]);
				// Here the entry style is applied after the square is drawn and before the text is
				// drawn, so it affects only the label's metrics and paint.
				applyBorder(((DataSeriesWrapper) model).getSectionData().getEntryStyle(i));
				canvas.drawText(labels[i], altTextRect.left + rectLength + (float) (model.getWidth() * getScaleX2()) * 0.02f*2 , altTextRect.top + (float) (model.getHeight() * getScaleY2()) * 0.04f + (float) (model.getHeight() * getScaleY2()) * 0.12f *i+ rectLength / 2 + getMetrics().getDescent()
						* 5 / 3, getMetrics().getPaint());
			}
			break;
		// Top legend: the same single-row arithmetic as Bottom, inside the rectangle that
		// updateAltBounds placed at the top.
		case 5:
			float tempLabelWidth = 0;
			for (int i = 0; i < labels.length; i++) {
				applyBorder(((DataSeriesWrapper) model).getSectionData().getEntryStyle(i));
				canvas.drawRect(
						createSquare(
								altTextRect.left + (float) (model.getWidth() * getScaleX2()) * 0.038f * (i+1) + (float) (model.getWidth() * getScaleX2()) * 0.02f * i +tempLabelWidth + rectLength * i,
								altTextRect.top + (float) (model.getHeight() * getScaleY2()) * 0.03f, rectLength), rectPaints[i]);
				canvas.drawText(labels[i], altTextRect.left + (float) (model.getWidth() * getScaleX2()) * 0.038f * (i+1) + (float) (model.getWidth() * getScaleX2()) * 0.02f * i +tempLabelWidth + rectLength * (i+1) + (float) (model.getWidth() * getScaleX2()) * 0.02f, altTextRect.top + (float) (model.getHeight() * getScaleY2()) * 0.03f + rectLength / 2 + getMetrics().getDescent()
						* 5 / 3, getMetrics().getPaint());
				tempLabelWidth = tempLabelWidth + getMetrics().measureWidth(labels[i]);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 图例位置映射
	 */
	private static int[] legendIndexes;

	/**
	 * Maps LegendPosition ordinals to case numbers: Bottom 1, TopRight 2, Left 3, Right 4, Top 5.
	 * Other constants stay 0 and fall to default. A missing enum constant raises NoSuchFieldError,
	 * which is caught so its entry stays 0. The table is not synchronized, and any caller that
	 * sees null builds it itself.
	 */
	private static int[] legendPositionMap() {
		int[] indexes = legendIndexes;
		if (indexes == null) {
			indexes = new int[LegendPosition.values().length];
			try {
				indexes[LegendPosition.Bottom.ordinal()] = 1;
			} catch (NoSuchFieldError e) {
			}
			try {
				indexes[LegendPosition.Left.ordinal()] = 3;
			} catch (NoSuchFieldError e) {
			}
			try {
				indexes[LegendPosition.Right.ordinal()] = 4;
			} catch (NoSuchFieldError e) {
			}
			try {
				indexes[LegendPosition.Top.ordinal()] = 5;
			} catch (NoSuchFieldError e) {
			}
			try {
				indexes[LegendPosition.TopRight.ordinal()] = 2;
			} catch (NoSuchFieldError e) {
			}
			legendIndexes = indexes;
		}
		return indexes;
	}

	/**
	 * 分割方式映射
	 */
	private static int[] valueIndexes;

	/**
	 * Maps SplitType ordinals to case numbers: Auto 1, Custom 2, Percentage 3, Position 4, Value
	 * 5. Other constants map to 0.
	 */
	private static int[] valueModeMap() {
		int[] indexes = valueIndexes;
		if (indexes == null) {
			indexes = new int[SplitType.values().length];
			try {
				indexes[SplitType.Auto.ordinal()] = 1;
			} catch (NoSuchFieldError e) {
			}
			try {
				indexes[SplitType.Custom.ordinal()] = 2;
			} catch (NoSuchFieldError e) {
			}
			try {
				indexes[SplitType.Percentage.ordinal()] = 3;
			} catch (NoSuchFieldError e) {
			}
			try {
				indexes[SplitType.Position.ordinal()] = 4;
			} catch (NoSuchFieldError e) {
			}
			try {
				indexes[SplitType.Value.ordinal()] = 5;
			} catch (NoSuchFieldError e) {
			}
			valueIndexes = indexes;
		}
		return indexes;
	}

	/**
	 * 图形类型映射
	 */
	private static int[] chartTypeIndexes;

	/**
	 * Maps SecondPlotType ordinals: Pie 1 and Bar 2. Only Bar produces bar paths in buildBarPaths.
	 */
	private static int[] chartTypeMap() {
		int[] indexes = chartTypeIndexes;
		if (indexes == null) {
			indexes = new int[SecondPlotType.values().length];
			try {
				indexes[SecondPlotType.Bar.ordinal()] = 2;
			} catch (NoSuchFieldError e) {
			}
			try {
				indexes[SecondPlotType.Pie.ordinal()] = 1;
			} catch (NoSuchFieldError e) {
			}
			chartTypeIndexes = indexes;
		}

		return indexes;
	}

	/**
	 * 计算显示区域
	 */
	@Override
	public final void updateBounds() {
		float x1;
		float y1;
		float x2;
		float y2;
		// With paragraph data present, the plot area comes from the superclass. Otherwise a square
		// is fitted whose side is 0.892 of the scaled height.
		if ((((DataSeriesWrapper) model).getParagraphData() != null)) {
			super.updateBounds();
		} else {
			float width = (float) (model.getWidth() * getScaleX2());
			float height = (float) (model.getHeight() * getScaleY2());
			if (((DataSeriesWrapper) model).getSectionData() != null) {
				switch (legendPositionMap()[((DataSeriesWrapper) model).getSectionData()
						.getPosition().ordinal()]) {
				// Bottom legend: the square ends 0.054 height above the legend and is centered
				// horizontally, so its side depends on where the legend top lies.
				case 1:
					y1 = height * 0.054f;
					y2 = altTextRect.top - height * 0.054f;
					float atl = y2 - y1;
					x1 = (width - atl) / 2;
					x2 = x1 + atl;
					break;
				// TopRight and Right behave alike: the square's right edge sits 0.08 width left of
				// the legend.
				case 2:
					y1 = height * 0.054f;
					y2 = height * 0.946f;
					float atr = y2 - y1;
					x2 = altTextRect.left - width * 0.08f;
					x1 = x2 - atr;
					break;
				// Left legend: the square starts 0.08 width right of the legend's right edge.
				case 3:
					y1 = height * 0.054f;
					y2 = height * 0.946f;
					float atl2 = y2 - y1;
					x1 = altTextRect.right + width * 0.08f;
					x2 = x1 + atl2;
					break;
				case 4:
					y1 = height * 0.054f;
					y2 = height * 0.946f;
					float atlDistanceRec = y2 - y1;
					x2 = altTextRect.left - width * 0.08f;
					x1 = x2 - atlDistanceRec;
					break;
				// Top legend: the square starts 0.054 height below the legend's bottom and is
				// centered horizontally.
				case 5:
					y1 = height * 0.054f + altTextRect.bottom;
					y2 = height * 0.946f;
					float atr2 = y2 - y1;
					x1 = (width - atr2) / 2;
					x2 = x1 + atr2;
					break;
				// An unmapped position yields an empty rectangle at the origin, so everything
				// sized from textRect collapses.
				default: {
					x1 = 0;
					y1 = 0;
					x2 = 0;
					y2 = 0;
				}
					break;
				}
			} else {
				// With no legend the square is centered. For 400 by 300, y runs from 16.2 to
				// 283.8, the side is 267.6, and x runs from 66.2 to 333.8.
				y1 = height * 0.054f;
				y2 = height * 0.946f;
				float a = y2 - y1;
				x1 = (width - a) / 2;
				x2 = x1 + a;
			}
			textRect = new RectF(x1, y1, x2, y2);
		}
	}

	/**
	 * 计算图例显示位置
	 */
	@Override
	public final void updateAltBounds() {
		// Without section data, altTextRect is left untouched. With a layout present, the
		// superclass computes the legend. Every switch case returns, so the superclass is reached
		// only in that case.
		if (((DataSeriesWrapper) model).getSectionData() != null) {

			if (((DataSeriesWrapper) model).getSectionData().layout == null) {
				float x1, x2, y1, y2;
				float width = (float) (model.getWidth() * getScaleX2());
				float height = (float) (model.getHeight() * getScaleY2());
				float maxh = 0;
				float maxw = 0;
				float allLabelWidth = 0;
				String[] labels = ((DataSeriesWrapper) model).getTableData().categoryNames();

				// Sums the label widths for the row layouts and finds the tallest spacing and
				// widest label for the column layouts, applying each entry style first.
				for (int i = 0; i < labels.length; i++) {
					applyBorder(((DataSeriesWrapper) model).getSectionData().getEntryStyle(i));
					allLabelWidth = allLabelWidth + getMetrics().measureWidth(labels[i]);
					if (maxh < getMetrics().getFontSpacing())
						maxh = getMetrics().getFontSpacing();
					if (maxw < getMetrics().measureWidth(labels[i]))
						maxw = getMetrics().measureWidth(labels[i]);
				}
				float squareSize = maxh * 0.5f;

				switch (legendPositionMap()[((DataSeriesWrapper) model).getSectionData().getPosition()
						.ordinal()]) {
				// Bottom: the row is squareSize+0.06h tall and ends 0.035h above the bottom. For
				// w=400, three labels totalling 120 and 8-pixel squares, the width is
				// 60.8+24+120+24 = 228.8, so the row spans 85.6 to 314.4.
				case 1:
					float nheight = height - height * 0.035f;
					y1 = nheight - squareSize - height * 0.03f * 2;
					x1 = (width * 0.038f * (labels.length + 1) + width * 0.02f * labels.length)
							+ allLabelWidth;
					float position1 = x1 + squareSize * labels.length;
					float ax1 = (width - position1) / 2;
					x2 = ax1 + position1;
					y2 = height - height * 0.035f;
					altTextRect = new RectF(ax1, y1, x2, y2);
					return;
				// TopRight: the right edge is at 0.98 width, the width is two 0.02-width gaps plus
				// a square plus the widest label, and the top is at 0.035 height. Each entry adds
				// 0.08h plus a square to the height.
				case 2:
					x2 = width - width * 0.02f;
					x1 = x2 - width * 0.02f - squareSize - width * 0.02f - maxw;
					y1 = height * 0.035f;
					float oString = height * 0.08f * labels.length;
					float position2 = oString + squareSize * labels.length + y1;
					y2 = position2;
					altTextRect = new RectF(x1, y1, x2, y2);
					return;
				// Left: the same column size as TopRight, placed 0.02 width from the left edge and
				// centered vertically.
				case 3:
					x1 = width * 0.02f;
					x2 = x1 + width * 0.02f + squareSize + width * 0.02f + maxw;
					oString = height * 0.08f * labels.length;
					float position2x = oString + squareSize * labels.length;
					float y3 = (height - position2x) / 2;
					y2 = y3 + position2x;
					altTextRect = new RectF(x1, y3, x2, y2);
					return;
				// Right: the column of TopRight, centered vertically instead of pinned to the top.
				case 4:
					x2 = width - width * 0.02f;
					x1 = x2 - width * 0.02f - squareSize - width * 0.02f - maxw;
					oString = height * 0.08f * labels.length;
					position2x = oString + squareSize * labels.length;
					y3 = (height - position2x) / 2;
					y2 = y3 + position2x;
					altTextRect = new RectF(x1, y3, x2, y2);
					return;
				// Top: the same row width as Bottom, centered, starting 0.035 height from the top.
				case 5:
					y1 = height * 0.035f;
					y2 = y1 + squareSize + height * 0.03f * 2;
					float fullLegendSize = width * 0.038f
							* (labels.length + 1)
							+ width * 0.02f * labels.length;
					float position3 = squareSize * labels.length
							+ (allLabelWidth + fullLegendSize);
					float ax = (width - position3) / 2;
					x2 = ax + position3;
					x1 = ax;
					altTextRect = new RectF(x1, y1, x2, y2);
					return;
				default:
					return;
				}
			}
			super.updateAltBounds();
		}
	}

	/**
	 * These are index-aligned pairs: piePaints[i] fills piePaths[i] and barPaints[i] fills
	 * barPaths[i].
	 */
	private Path[] piePaths;
	private Paint[] piePaints;
	private Path[] barPaths;
	private Paint[] barPaints;

	/**
	 * Splits the first series' values into slices, then builds one wedge path per slice, sweeping
	 * clockwise from the top (270° in canvas angles). Each wedge is shrunk, pushed out along its
	 * middle angle and rotated as a whole.
	 */
	private Path[] getPositionOrdinals() {
		PieSeriesData values = getAnchorOrdinals();
		int explosionSize = values.getHoleSize();
		DataSeriesWrapper ep = (DataSeriesWrapper) model;
		int secondIndex = ep.getIndex();
		int topCount = ep.getCount();
		// pieWidth is used as the radius. For a width of 267.6, an index of 100 and a count of 75,
		// the denominator is 1+2+1.5 = 4.5 and the radius is about 59.5. The pie's left edge
		// touches textRect.left.
		float pieWidth = textRect.width()
				/ (secondIndex / 100f + 2 + topCount / 100f * 2);
		float pieCenterY = (textRect.top + textRect.bottom) / 2;
		float pieCenterX = textRect.left + pieWidth;

		RectF pieBoundingBox = new RectF(pieCenterX - pieWidth, pieCenterY
				- pieWidth, pieCenterX + pieWidth, pieCenterY + pieWidth);

		// Depending on split type, getTotal() serves as a count, a percentage or a value
		// threshold.
		double totalValue = ep.getTotal();
		double scaleValues[] = values.valueArrays();

		// sliceCut is the sum of every raw value, so all parts together sweep 360°. The combined
		// slice equals the sum of what it absorbed.
		double sliceCut = 0;

		for (int i = 0; i < scaleValues.length; i++) {
			sliceCut += scaleValues[i];
		}

		float[] startLoc = new float[2];

		// Auto and Position both fold the last getTotal() values. Custom folds the listed indices,
		// Percentage folds values under a share of the sum, and Value folds values under
		// getTotal().
		switch (valueModeMap()[ep.getValues().ordinal()]) {
		case 1: // Auto
			partitionByCount(scaleValues, totalValue);
			break;
		case 2: // Custom
			List<Integer> indices = ep.getIndices();
			partitionByCount(scaleValues, indices);
			break;
		case 3: // Percentage
			partitionByPercent(scaleValues, totalValue);
			break;
		case 4: // Position
			partitionByCount(scaleValues, totalValue);
			break;
		case 5: // Value
			partitionByThreshold(totalValue, scaleValues);
			break;
		default:
			break;
		}

		// partValues always ends with the combined slice, so there is always at least one path.
		Path[] piePaths = new Path[partValues.length];

		// Computed once from all slices, then applied to every wedge so that the combined slice
		// ends up facing right.
		float startingAngle = computeStartAngle(partValues, sliceCut,
				piePaths.length);
		float endingAngle = 0;

		for (int i = 0; i < piePaths.length; i++) {
			piePaths[i] = new Path();
			float sweepAngle = toDegrees(partValues[i], sliceCut);

			// The first wedge starts at 270° on the circle. Later wedges start from startLoc,
			// which the end of the previous iteration moves.
			if (i == 0) {
				piePaths[i].moveTo(pieCenterX, pieCenterY);
				startLoc = pointOnCircle(pieCenterX, pieCenterY, pieWidth,
						270);
				endingAngle = 270;
				piePaths[i].lineTo(startLoc[0], startLoc[1]);
				piePaths[i].arcTo(pieBoundingBox, 270, sweepAngle);
				piePaths[i].lineTo(pieCenterX, pieCenterY);
			} else {
				piePaths[i].moveTo(pieCenterX, pieCenterY);
				piePaths[i].lineTo(startLoc[0], startLoc[1]);
				piePaths[i]
						.arcTo(pieBoundingBox, endingAngle, sweepAngle);
				piePaths[i].lineTo(pieCenterX, pieCenterY);
			}

			DataPointFormat scaleOrdinals = values.getDataPoint(i);

			float applyAngle = (endingAngle + sweepAngle / 2) % 360;
			// The hole size shrinks every slice by that percentage around the center. For example,
			// 10 gives a scale of 0.9.
			float scaleX = (float) 1
					- ((float) explosionSize / (float) 100);
			float originalRad = ((float) explosionSize / 100) * pieWidth;
			float outsideRad;

			// A data point's explosion overrides the default push-out, which equals the hole size
			// as a fraction of the radius. For example, an explosion of 20 on a radius of 60 moves
			// a slice by 12.
			if (scaleOrdinals != null) {
				float explosion = scaleOrdinals.getExplosion();
				outsideRad = explosion / 100 * pieWidth;
			} else {
				outsideRad = originalRad;
			}

			// The quadrant branches work out to (r·cos θ, r·sin θ) for θ in 0..360, giving the
			// offset along the slice's middle angle.
			float degree = applyAngle;
			float[] pointCanvas = new float[2];

			// offset of the slice along its middle angle
			if (0 <= degree && degree < 90) {
				pointCanvas[0] = (float) (outsideRad * Math.cos(Math
						.toRadians(degree)));
				pointCanvas[1] = (float) (outsideRad * Math.sin(Math
						.toRadians(degree)));
			} else if (90 <= degree && degree < 180) {
				pointCanvas[0] = -(float) (outsideRad * Math.cos(Math
						.toRadians(180 - degree)));
				pointCanvas[1] = (float) (outsideRad * Math.sin(Math
						.toRadians(180 - degree)));
			} else if (180 <= degree && degree < 270) {
				pointCanvas[0] = -(float) (outsideRad * Math.cos(Math
						.toRadians(degree - 180)));
				pointCanvas[1] = -(float) (outsideRad * Math.sin(Math
						.toRadians(degree - 180)));
			} else if (270 <= degree && degree <= 360) {
				pointCanvas[0] = (float) (outsideRad * Math.cos(Math
						.toRadians(360 - degree)));
				pointCanvas[1] = -(float) (outsideRad * Math.sin(Math
						.toRadians(360 - degree)));
			}

			float translateX = pointCanvas[0];
			float translateY = pointCanvas[1];

			// Scaling comes first, then translation, and the rotation about the center comes last,
			// so the explosion direction is rotated together with the wedge.
			Matrix mat = new Matrix();
			mat.setScale(scaleX, scaleX, pieCenterX, pieCenterY);
			mat.postTranslate(translateX, translateY);

			// add rotation
			mat.postRotate(startingAngle, pieCenterX, pieCenterY);

			piePaths[i].transform(mat);

			// The angle is kept in 0..360 so that pointOnCircle always falls into one of its
			// branches.
			endingAngle = (endingAngle + sweepAngle) % 360;
			startLoc = pointOnCircle(pieCenterX, pieCenterY, pieWidth,
					endingAngle);
		}

		return piePaths;
	}

	// convert slice from double to degree
	private static float toDegrees(double slice, double cut) {
		// Converts a value to its share of 360°. A zero total gives NaN or infinity, because
		// double division does not throw.
		return (float) (slice / (double) cut * 360);
	}

	// point on the circle at the given angle
	private static float[] pointOnCircle(float cX, float cY, float r, float rad) {
		// The angle is in degrees and is converted with toRadians. Any angle outside 0..360
		// matches no branch and returns (0, 0).
		float result[] = new float[2];

		float degree = rad;

		// r+(rcosϴi) , r+(rsinϴi)
		if (0 <= degree && degree < 90) {
			result[0] = (float) (cX + r * Math.cos(Math.toRadians(degree)));
			result[1] = (float) (cY + r * Math.sin(Math.toRadians(degree)));
		}
		// r- (rcosϴi) , r+(rsinϴi)
		else if (90 <= degree && degree < 180) {
			result[0] = (float) (cX - r * Math.cos(Math
					.toRadians(180 - degree)));
			result[1] = (float) (cY + r * Math.sin(Math
					.toRadians(180 - degree)));
		}

		// r- (rcosϴi) , r-(rsinϴi)
		else if (180 <= degree && degree < 270) {
			result[0] = (float) (cX - r * Math.cos(Math
					.toRadians(degree - 180)));
			result[1] = (float) (cY - r * Math.sin(Math
					.toRadians(degree - 180)));
		}
		// r+(rcosϴi) , r-(rsinϴi)
		else if (270 <= degree && degree <= 360) {
			result[0] = (float) (cX + r * Math.cos(Math
					.toRadians(360 - degree)));
			result[1] = (float) (cY - r * Math.sin(Math
					.toRadians(360 - degree)));
		}

		return result;
	}

	// calculate pie start angle
	private static float computeStartAngle(double slices[], double sliceCut,
			int len) {
		// Walks the slices from 270° and keeps the middle angle of the last one. For slices of 75
		// and 25 out of 100, the first gives middle 45 and end 180, and the second gives middle
		// 225, so the result is 135.
		float startRad = 0;
		float endRad = 270;

		for (int i = 0; i < len; i++) {

			float degree = toDegrees(slices[i], sliceCut);

			startRad = (degree / 2 + endRad) % 360;
			endRad = (endRad + degree) % 360;
		}

		// Rotating by 360 minus that middle angle moves the last slice's middle to 0°, which
		// points right. With no slices the result is 360.
		return 360 - startRad;
	}

	/**
	 * partValues holds the slice values, with the combined slice last. remainderValues holds the
	 * folded values that feed the bar segments.
	 */
	private double[] partValues;
	private double[] remainderValues;

	// calculate slices more than threshold individually
	private void partitionByThreshold(double lowerLimit, double[] nums) {
		// Values at or above the limit stay as separate slices in order, and the rest are summed
		// into a final slice, even when that sum is zero. Values [50,30,5,3] with limit 10 give
		// parts [50,30,8] and a remainder [5,3].
		int len = nums.length;
		List<Integer> aboveThreshold = new ArrayList<Integer>();
		List<Integer> belowThreshold = new ArrayList<Integer>();
		float remainderValue = 0;

		for (int i = 0; i < len; i++) {
			if (nums[i] >= lowerLimit) {
				aboveThreshold.add(i);
			} else {

				belowThreshold.add(i);
				remainderValue += nums[i];
			}
		}

		partValues = new double[aboveThreshold.size() + 1];
		remainderValues = new double[belowThreshold.size()];
		for (int i = 0; i < partValues.length; i++) {

			if (i < partValues.length - 1) {
				partValues[i] = nums[aboveThreshold.get(i)];
			} else {
				partValues[i] = remainderValue;
			}
		}
		for (int i = 0; i < remainderValues.length; i++) {
			remainderValues[i] = nums[belowThreshold.get(i)];

		}
	}

	// keep all but the last topCount values as separate slices
	private void partitionByCount(double[] nums, double topCount) {

		// The first n−k values stay separate and the last k are summed. The cast truncates a
		// fractional k, and k above n makes a negative array size, which throws. Values
		// [50,30,5,3] with k=2 give [50,30,8].
		partValues = new double[nums.length - (int) topCount + 1];
		remainderValues = new double[(int) topCount];
		for (int i = 0; i < partValues.length; i++) {

			if (i >= partValues.length - 1) {
				double cumVal = 0;
				for (int j = i; j < nums.length; j++) {
					cumVal += nums[j];
				}
				partValues[i] = cumVal;

			} else {
				partValues[i] = nums[i];
			}

		}
		for (int j = 0; j < remainderValues.length; j++) {
			// The remainder is filled back to front, so the example yields [3,5].
			remainderValues[j] = nums[nums.length - 1 - j];
		}
	}

	// calculate combined slices position by index
	private void partitionByCount(double[] nums, List<Integer> indices) {
		// Values whose index appears in the list are folded into the final slice, keeping their
		// order in the remainder. Out-of-range or repeated indices have no further effect, because
		// the loop walks the values.
		int len = nums.length;
		List<Double> partRemainder = new ArrayList<Double>();
		List<Double> combineRemainder = new ArrayList<Double>();
		double combinedValue = 0;

		for (int i = 0; i < len; i++) {
			if (indices.contains(i)) {
				combineRemainder.add(nums[i]);
				combinedValue += nums[i];
				continue;

			} else {
				partRemainder.add(nums[i]);
			}

		}

		partValues = new double[partRemainder.size() + 1];
		remainderValues = new double[combineRemainder.size()];

		for (int i = 0; i < partValues.length; i++) {

			if (i < partValues.length - 1) {
				partValues[i] = partRemainder.get(i);
			} else {
				partValues[i] = combinedValue;
			}
		}
		for (int i = 0; i < remainderValues.length; i++) {
			remainderValues[i] = combineRemainder.get(i);
		}

	}

	// calculate slices more than [limit / 100 * total ]--- value>=limit
	private void partitionByPercent(double[] nums, double topPercent) {
		int len = nums.length;

		double total = 0;
		for (int i = 0; i < len; i++) {
			total += nums[i];
		}
		// The threshold is a share of the sum. For [50,30,5,3] the sum is 88, so 10 gives 8.8 and
		// the result is [50,30,8].
		double limitValue = total * (topPercent / 100);

		partitionByThreshold(limitValue, nums);
	}

	@Override
	public final void draw(Canvas canvas) {
		super.draw(canvas);
	}

	@Override
	public final void applyTransform(Canvas canvas) {
		super.applyTransform(canvas);
	}

	// draw pie slices and bar segments from paths
	@Override
	public final void drawOutline(Canvas canvas) {
		// Slices are painted first, then the bar segments over them, each with its index-matched
		// paint.
		if (textRect == null) {
			return;
		}

		for (int i = 0; i < piePaths.length; i++) {
			canvas.drawPath(piePaths[i], piePaints[i]);
		}

		if (textRect == null) {
			return;
		}

		for (int i = 0; i < barPaths.length; i++) {
			canvas.drawPath(barPaths[i], barPaints[i]);
		}
	}

	/**
	 * 扇区画笔构建器
	 */
	private Paint[] buildSlicePaints() {
		// Builds one paint per slice. Theme shades use the raw value count as the range, and the
		// combined slice gets index count, one past the last raw value.
		List<DataPointFormat> labelsMar = getAnchorOrdinals().dataPoints;
		Paint[] paints = new Paint[piePaths.length];
		Angle charData = ((DataSeriesWrapper) model).getCharData();
		int length = getAnchorOrdinals().valueArrays().length;
		ColorProvider cps = null;
		if (charData != null) {
			cps = new ThemeColorScheme(charData.intValue());
		}
		for (int i = 0; i < paints.length; i++) {
			paints[i] = new Paint();
			paints[i].setAntiAlias(true);
			AxisSettings axisLook = null;
			if (labelsMar != null && i < labelsMar.size()) {
				DataPointFormat ord = getAnchorOrdinals().getDataPoint(i);
				if (ord != null)
					axisLook = ord.fill;

			}

			FillPainter ptd = new FillPainter();
			ChartRenderContext rPr = getFontStyle();
			if (axisLook != null) {
				ptd.apply(shapeId, paints[i], axisLook, rPr, drawContext,
						layout, textRect.width(), textRect.height());
			} else if (cps != null) {
				if (i == paints.length - 1) {
					ptd.apply(shapeId, paints[i],
							cps.shadeColor(length, length), drawContext.getColorScheme(),
							rPr, drawContext, layout, textRect.width(),
							textRect.height());
				} else {
					ptd.apply(shapeId, paints[i],
							cps.shadeColor(i, length), drawContext.getColorScheme(),
							rPr, drawContext, layout, textRect.width(),
							textRect.height());
				}
			}
		}
		return paints;
	}

	/**
	 * Builds one paint per bar segment, taking the fill from data point i when present.
	 */
	private Paint[] buildBarPaints() {
		List<DataPointFormat> labelsMar = getAnchorOrdinals().dataPoints;
		Paint[] paints = new Paint[barPaths.length];

		Angle charData = ((DataSeriesWrapper) model).getCharData();
		int length = getAnchorOrdinals().valueArrays().length;
		ColorProvider cps = null;
		if (charData != null) {
			cps = new ThemeColorScheme(charData.intValue());
		}
		for (int i = 0; i < paints.length; i++) {
			paints[i] = new Paint();
			paints[i].setAntiAlias(true);
			AxisSettings axisLook = null;
			if (labelsMar != null && i < labelsMar.size()) {
				DataPointFormat ord = getAnchorOrdinals().getDataPoint(i);
				if (ord != null)
					axisLook = ord.fill;

			}
			FillPainter ptd = new FillPainter();
			ChartRenderContext rPr = getFontStyle();
			if (axisLook != null) {
				ptd.apply(shapeId, paints[i], axisLook, rPr, drawContext,
						layout, textRect.width(), textRect.height());
			} else if (cps != null) {
				// Theme shades continue from the combined slice's position: segment i uses
				// piePaints.length − 1 + i.
				ptd.apply(shapeId, paints[i],
						cps.shadeColor(piePaints.length + i - 1, length),
						drawContext.getColorScheme(), rPr, drawContext, layout,
						textRect.width(), textRect.height());

			}
		}
		return paints;
	}

	private Path[] buildBarPaths() {

		// One segment per folded value. Their total scales each segment's share of the bar height.
		Path[] barPaths = new Path[remainderValues.length];
		float totalRemainderValue = 0;

		for (int i = 0; i < remainderValues.length; i++) {
			totalRemainderValue += remainderValues[i];
		}
		DataSeriesWrapper ep = (DataSeriesWrapper) model;
		int secondIndex = ep.getIndex();
		int topCount = ep.getCount();
		// The radius uses the same denominator as the pie, but over the scaled model width rather
		// than textRect.width().
		float pieWidth = (float) (model.getWidth() * getScaleX2())
				/ (secondIndex / 100f + 2 + topCount / 100f * 2);

		switch (chartTypeMap()[ep.getAxis().ordinal()]) {
		// With a Pie second plot, the array keeps its length but no paths are created.
		case 1:
			break;

		case 2:
			// The bar is count% of the radius tall and half that wide. It spans from
			// textRect.right − barWidth/2 to textRect.right and is centered vertically on the plot
			// square.
			float barWidth = pieWidth * (((float) topCount) / 100);
			float signX = textRect.right - barWidth / 2;
			float barLeft = textRect.right;
			float barSignY = (textRect.height() - barWidth) / 2;
			float barSignY2 = barWidth;
			float barTop = textRect.top + barSignY;

			for (int i = 0; i < barPaths.length; i++) {

				// Each segment's height is its share of the folded total. With a bar height of 40
				// and a remainder of [3,5], the segments are 15 and 25, stacked downward. A zero
				// total gives NaN heights.
				float offsetBarHeight = (float) (remainderValues[i]
						/ totalRemainderValue * barSignY2);

				barPaths[i] = new Path();
				barPaths[i].moveTo(signX, barTop);
				barPaths[i].lineTo(barLeft, barTop);
				barPaths[i].lineTo(barLeft, barTop + offsetBarHeight);
				barPaths[i].lineTo(signX, barTop + offsetBarHeight);
				barPaths[i].close();
				barTop += offsetBarHeight;
			}
			break;

		default:
			break;
		}

		return barPaths;

	}

}
