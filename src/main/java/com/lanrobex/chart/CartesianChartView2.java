/*
 * Lays out and draws a line chart with up to two value/category axis pairs on an Android Canvas: a
 * series-name legend, the plot rectangle, grids, tick marks, axis labels and one polyline per
 * series. The constructor first sizes the legend box (altTextRect) and then the plot box
 * (textRect). It then fills one PlotData per edge axis with pixel positions, calling
 * computeSeriesPoints before computeBarPoints. draw only reads those precomputed arrays. Every
 * compute and draw method returns early when textRect is null, and text is always measured or
 * drawn right after applyBorder selects the matching text properties.
 */
package com.lanrobex.chart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

/**
 * Drawable for a chart container; `model` is always cast to ContainerWrapper, so it must hold one.
 * Positions are computed once against the rectangles fixed in the constructor, and draw does not
 * recompute them.
 */
public final class CartesianChartView2 extends TextShapeDrawable {

    /**
     * Pixel geometry for one axis pair, in canvas coordinates. Primary markers are one per entry
     * of the chart builder's `values` list, and secondary markers one per entry of its `ticks`
     * list. bar arrays hold the z+1 category boundaries, and barHalf arrays hold the 2z half-step
     * positions. seriesX/seriesY are indexed [series][point].
     */
    public final class PlotData {

        // number of series and of points per series
        int seriesCount;
        /**
         * Set by computeBarPoints to the number of category names; seriesCount is set by
         * computeSeriesPoints. drawSeriesLines draws nothing unless both are positive.
         */
        int pointCount;

        /**
         * Both marker styles stay Cross unless the series chart supplies a non-null tick style or
         * secondary tick style in computeSeriesPoints.
         */
        ChartStyles.TickStyle primaryMarkerStyle = ChartStyles.TickStyle.Cross;
        ChartStyles.TickStyle secondaryMarkerStyle = ChartStyles.TickStyle.Cross;
        /**
         * barStyleX selects how the ticks at the barX/barY boundaries are drawn, and barStyleY
         * selects the ticks at the barHalfX/barHalfY half steps. Both come from the range in
         * computeBarPoints.
         */
        ChartStyles.TickStyle barStyleX = ChartStyles.TickStyle.Cross; // tick bar by x
        ChartStyles.TickStyle barStyleY = ChartStyles.TickStyle.Cross; // tick bar by y
        /**
         * Each pair is allocated with the same length, and all X entries share one value, so
         * drawing code indexes Y with the loop index of X.
         */
        double[]                primaryMarkerX, primaryMarkerY;
        double[]                secondaryMarkerX, secondaryMarkerY;
        /**
         * barX/barY have z+1 entries and barHalfX/barHalfY have 2z entries, for z category names.
         * All y entries end up equal, at the height where the category baseline crosses the value
         * scale.
         */
        double[]                barX, barY;
        double[]                barHalfX, barHalfY;

        /**
         * Rows are allocated in computeSeriesPoints with the length of each data row, then filled
         * in computeBarPoints; both read the same valueArrays, so row lengths match the data.
         */
        double[][]              seriesX;
        double[][]              seriesY;

        /**
         * Each paint is replaced on every draw by the grid method that owns it, and only when a
         * line property could be resolved; otherwise the previous value, possibly null, remains.
         */
        Paint horizontalGridPaint;
        Paint horizontalMinorPaint;
        Paint verticalGridPaint;
        Paint verticalMinorPaint;

    }

    /**
     * Built from the left edge axis; secondarySeries is built from the right edge axis. Each stays
     * null when its edge is null, and draw tests the edge rather than these fields.
     */
    private PlotData primarySeries;
    private PlotData secondarySeries;

    @Override
    public final ShapeWrapper getTypedShape() {
        // The cast is unchecked, so a model of another type throws ClassCastException here.
        return (ContainerWrapper) model;
    }

    /**
     * The order of steps matters. updateAltBounds sets altTextRect, which updateBounds reads for
     * sectioned layouts. updateBounds sets textRect, which every compute method needs.
     * computeSeriesPoints allocates the seriesX/seriesY rows that computeBarPoints fills.
     */
    public CartesianChartView2(int zLayer, ContainerWrapper wrapper, ChartSettings2 styles, ImageLoader2 imageLoader, Scalable scalableParent) {
        super(zLayer, wrapper, styles, imageLoader , scalableParent);

        updateLabelRect();
        updateAltBounds();
        updateBounds();

        final ContainerWrapper szData = (ContainerWrapper) model;

        // Each edge axis gets its own PlotData, so the two axis pairs can have different marker
        // counts, styles and offsets while sharing one textRect.
        if (szData.getLeftEdge() != null) {
            primarySeries = new PlotData();
            computeSeriesPoints(szData.getLeftEdge(), primarySeries);
            computeBarPoints(szData.getLeftEdge(), primarySeries);
        }
        if (szData.getRightEdge() != null) {
            secondarySeries = new PlotData();
            computeSeriesPoints(szData.getRightEdge(), secondarySeries);
            computeBarPoints(szData.getRightEdge(), secondarySeries);
        }
    }

    @Override
    public final void draw(Canvas canvas) {
        // The superclass draws first, so everything below paints over its output.
        super.draw(canvas);

        final ContainerWrapper szData = (ContainerWrapper) model;

        // always draw the background first
        drawBackground(canvas);
        drawOutline(canvas);

        // The legend and text are drawn before any axis content, so grids and ticks of both axes
        // paint over them where they overlap.
        drawLabelItems(canvas);
        drawText(canvas);
        // Per axis, minor grids go under major grids, then ticks, then labels, so labels stay
        // readable over grid lines.
        if (szData.getLeftEdge() != null) {
            drawHorizontalMinorGrid(szData.getLeftEdge(), canvas, primarySeries);
            drawHorizontalGrid(szData.getLeftEdge(), canvas, primarySeries);
            drawVerticalMinorGrid(szData.getLeftEdge(), canvas, primarySeries);
            drawVerticalGrid(szData.getLeftEdge(), canvas, primarySeries);
            drawYMarkers(szData.getLeftEdge(), canvas, primarySeries);
            drawXMarkers(szData.getLeftEdge(), canvas, primarySeries);
            drawValueLabels(szData.getLeftEdge(), canvas, primarySeries);
            drawCategoryLabels(szData.getLeftEdge(), canvas, primarySeries);
        }
        if (szData.getRightEdge() != null) {
            drawHorizontalMinorGrid(szData.getRightEdge(), canvas, secondarySeries);
            drawHorizontalGrid(szData.getRightEdge(), canvas, secondarySeries);
            drawVerticalMinorGrid(szData.getRightEdge(), canvas, secondarySeries);
            drawVerticalGrid(szData.getRightEdge(), canvas, secondarySeries);
            drawYMarkers(szData.getRightEdge(), canvas, secondarySeries);
            drawXMarkers(szData.getRightEdge(), canvas, secondarySeries);
            drawValueLabels(szData.getRightEdge(), canvas, secondarySeries);
            drawCategoryLabels(szData.getRightEdge(), canvas, secondarySeries);
        }


        // series lines are drawn last, over the grid
        if (szData.getLeftEdge() != null) {
            // Lines of both axes are drawn after all grids and labels of both axes, so the right
            // axis's grid never covers left-axis series.
            drawSeriesLines(szData.getLeftEdge(), canvas, primarySeries);
        }
        if (szData.getRightEdge() != null) {
            drawSeriesLines(szData.getRightEdge(), canvas, secondarySeries);
        }

    }

    @Override
    public final void applyTransform(Canvas canvas) {
        // Only delegates, so the transform is whatever the superclass applies.
        super.applyTransform(canvas);
    }

    /**
     * Computes textRect, the plot area in scaled pixels. Without section data the left edge is the
     * widest value label and the top is the header offset. With section data, the position of the
     * legend decides which side gives way. Paragraph data skips all of this for the superclass
     * layout.
     */
    @Override
    public final void updateBounds() {
        // paragraph text keeps the default layout
        if (((ContainerWrapper) model).getParagraphData() != null){
            super.updateBounds();
        } else {

            // Scaled size of the container; all the percentages below are fractions of these two
            // values.
            float textWidth = (float) (model.getWidth() * getScaleX2());
            float textHeight = (float) (model.getHeight() * getScaleY2());
            float newLeft, newRight, newTop, newBottom;

            // Defaults stored under these numeric keys are cast to EffectMode modes and
            // DoubleValue2 factors. A registry entry of another type throws ClassCastException
            // here.
            EnumValue xMode  = (EnumValue) PropertyRegistry.INNER_DEFAULTS.get(3004);
            EnumValue yMode  = (EnumValue) PropertyRegistry.INNER_DEFAULTS.get(3005);
            DoubleValue2 xFactor = (DoubleValue2) PropertyRegistry.INNER_DEFAULTS.get(3008);
            DoubleValue2 yFactor = (DoubleValue2) PropertyRegistry.INNER_DEFAULTS.get(3009);

            final ContainerWrapper szData = (ContainerWrapper) model;

            if (((ContainerWrapper) model).getSectionData() == null) {
                newLeft = measureLabelWidth(szData.getLeftEdge());
                szData.getLeftEdge();
                newTop = getHeaderOffset();

                // Edge treats the factor as an absolute fraction of the width, and Factor adds the
                // scaled width to the left edge. Example: width 400, factor 0.9, left 40 gives
                // Edge right 360 and Factor right 400. Any other mode gives 0.
                switch ((EffectMode) xMode.getValue()) {
                    case Edge : newRight = (float) (xFactor.getValue() * textWidth);
                                break;
                    case Factor : newRight = (float) (newLeft + textWidth * xFactor.getValue());
                                    break;
                    default : newRight = 0;
                                break;
                }

                // Same choice for the bottom. Example: height 500, factor 0.8, top 30 gives Edge
                // bottom 400 and Factor bottom 430.
                switch ((EffectMode) yMode.getValue()) {
                    case Edge : newBottom = (float) (yFactor.getValue() * textHeight);
                                break;
                    case Factor : newBottom = (float) (newTop + yFactor.getValue() * textHeight);
                                    break;
                    default : newBottom = 0;
                                break;
                }

                super.textRect = new RectF(newLeft, newTop, newRight, newBottom);
            } else {

                switch (((ContainerWrapper) model).getSectionData().getPosition()) {
                    // Legend below the plot. The plot starts 5% down and spans the full width. The
                    // bottom is 77% of the height, less one line of border text and another 4.5%.
                    // Example: height 500 and font spacing 20 give 385 − 20 − 22.5 = 342.5.
                    case Bottom : {
                        newLeft = measureLabelWidth(szData.getLeftEdge());
                        newTop =  textHeight * 0.05f;
                        newRight = textWidth;
                        newBottom = (float)(model.getHeight() * getScaleY2()) * 0.77f;
                        float tStren;
                        // Without border text properties no line is reserved, and applyBorder is
                        // skipped.
                        CharacterProperties charFonProps = szData.getBorder().textProperties;
                        if(charFonProps != null){
                            super.applyBorder(charFonProps);
                            tStren = super.getMetrics().getFontSpacing();
                        } else {
                            tStren = 0;
                        }
                        newBottom = newBottom - tStren - (float)(model.getHeight() * getScaleY2()) * 0.045f;
                        break;
                    }

                    // Legend at the top right. The plot ends 2.3% of the width before the legend's
                    // left edge and starts 5% of the height below its bottom, with a fixed 52.2%
                    // height. Example: height 500, legend bottom 80 gives top 105 and bottom 366.
                    case TopRight : {
                        newLeft = measureLabelWidth(szData.getLeftEdge());
                        newRight = altTextRect.left - 0.023f * textWidth;
                        newTop = 0.05f * textHeight + altTextRect.bottom;
                        newBottom = 0.522f * textHeight + newTop;
                        break;
                    }

                    // Legend on the left. The plot starts after the legend's right edge, plus a
                    // 1.5%-of-width gap, plus room for the value labels. The right edge still
                    // follows the registry mode, so under Edge it does not shift with the legend.
                    case Left : {
                        newLeft = altTextRect.right + (float) (model.getWidth() * getScaleX2()) * 0.015f
                                + measureLabelWidth(szData.getLeftEdge());
                        switch ((EffectMode) xMode.getValue()) {
                            case Edge : newRight = (float) (xFactor.getValue() * textWidth);
                            break;
                            case Factor : newRight = (float) (newLeft + textWidth * xFactor.getValue());
                            break;
                            default : newRight = 0;
                            break;
                        }

                        szData.getLeftEdge();
                        newTop = getHeaderOffset();
                        switch ((EffectMode) yMode.getValue()) {
                            case Edge : newBottom = (float) (yFactor.getValue() * textHeight);
                            break;
                            case Factor : newBottom = (float) (newTop + yFactor.getValue() * textHeight);
                            break;
                            default : newBottom = 0;
                            break;
                        }
                        break;
                    }

                    // Legend on the right. The plot's right edge stops 2.3% of the width before
                    // the legend. Its bottom follows the registry mode, as in the unsectioned
                    // layout.
                    case Right : {
                        newLeft = measureLabelWidth(szData.getLeftEdge());
                        newRight = altTextRect.left - (float) (model.getWidth() * getScaleX2()) * 0.023f;

                        szData.getLeftEdge();
                        newTop = getHeaderOffset();
                        switch ((EffectMode) yMode.getValue()) {
                            case Edge : newBottom = (float) (yFactor.getValue() * textHeight);
                            break;
                            case Factor : newBottom = (float) (newTop + yFactor.getValue() * textHeight);
                            break;
                            default : newBottom = 0;
                            break;
                        }
                        break;
                    }

                    // Legend above the plot. The plot starts 5% of the height below the legend's
                    // bottom and is 70% of the height tall, spanning the full width.
                    case Top: {
                        newLeft = measureLabelWidth(szData.getLeftEdge());
                        newTop = 0.05f * textHeight + altTextRect.bottom;
                        newRight = textWidth;
                        newBottom = 0.7f * textHeight + newTop;
                        break;
                    }

                    // Any other position yields an empty rectangle at the origin.
                    default : {
                        newLeft = 0;
                        newTop = 0;
                        newRight = 0;
                        newBottom = 0;
                        break;
                    }

                }

                super.textRect = new RectF(newLeft, newTop, newRight, newBottom);
            }

        }
    }

    /**
     * Computes altTextRect, the legend box. Only sectioned models get one. A section layout defers
     * to the superclass. Otherwise, when table data has series names, each name is measured with
     * its own entry style, and the box is sized and placed by legend position. In every other case
     * altTextRect is left as it was.
     */
    @Override
    public final void updateAltBounds() {
        if ( ((ContainerWrapper) model).getSectionData() != null ){
            if ( ((ContainerWrapper) model).getSectionData().layout != null) {
                super.updateAltBounds();
            } else if (((ContainerWrapper) model).getTableData() != null) {
                final String[] legendLabels = ((ContainerWrapper) model).getTableData().seriesNames();
                if (legendLabels != null) {

                    float maxLineHeight = 0f, maxTextWidth = 0f, totalWidthOfText = 0f;
                    final SeriesList seriesList = ((ContainerWrapper) model).getTableData();
                    // The highest series index; the theme uses it together with each series' index
                    // to pick distinct colors.
                    final int max = seriesList.maxIndex();
                    final List<SeriesItem> data = seriesList.series;

                    // A non-null value seeds a ThemeColorScheme with its intValue. When it is
                    // null, series without their own line property have no theme to fall back on.
                    final Angle angle = ((ContainerWrapper) model).getCharData();
                    final ColorProvider provider;
                    if (angle != null) {
                        provider = new ThemeColorScheme(angle.intValue());
                    }else{
                        provider = null;
                    }

                    // stroke width of the legend lines
                    float leftOffset = 0f;
                    // The loop runs over the names but reads series entries by the same index, so
                    // the series list must have at least as many entries as there are names.
                    for (int i = 0; i < legendLabels.length; i++) {
                        final SeriesData2 s = (SeriesData2) data.get(i);
                        final int index = s.index;

                        // Each entry's style is applied before measuring, so the total and maximum
                        // widths reflect the font actually used for that name.
                        super.applyBorder(((ContainerWrapper) model).getSectionData().getEntryStyle(i));
                        totalWidthOfText += getMetrics().measureWidth(legendLabels[i]);
                        if (maxLineHeight < getMetrics().getFontSpacing())
                            maxLineHeight = getMetrics().getFontSpacing();
                        if (maxTextWidth < getMetrics().measureWidth(legendLabels[i]))
                            maxTextWidth = getMetrics().measureWidth(legendLabels[i]);
                        LineProperty lineProperty = s.axis();
                        // leftOffset is overwritten on every pass, so only the last series' line
                        // width reaches the height formulas below. A series without a line
                        // property but with a theme gets a fixed converted width.
                        if (lineProperty == null && provider != null) {
                            provider.fillTintColor(index, max).toLineProperty(drawContext.getColorScheme());
                            leftOffset = UnitConverter.convertUnits(MeasureValue.of(3, 28448L));
                        } else {
                            leftOffset = UnitConverter.convertUnits(lineProperty.getWidth());
                        }
                    }

                    switch (((ContainerWrapper) model).getSectionData().getPosition()) {
                        // The box sits 3.5% of the height above the bottom and is two 3% margins
                        // plus one line tall. Its width is a 3% gap before each entry and after
                        // the last, a 4.6% swatch and 6 px per entry, plus all text. Example:
                        // width 500, two names of 40 and 60 px give 45 + 46 + 12 + 100 = 203.
                        case Bottom:{
                            float left, right, top, bottom, v;
                            bottom = (float) (model.getHeight() * getScaleY2()) - (float) (model.getHeight() * getScaleY2()) * 0.035f;
                            top = bottom - ((float) (model.getHeight() * getScaleY2()) * 0.03f * 2 + maxLineHeight);
                            right = (float) (model.getWidth() * getScaleX2()) * 0.03f * (legendLabels.length + 1) + (float) (model.getWidth() * getScaleX2()) * 0.046f * legendLabels.length + legendLabels.length * 6 + totalWidthOfText;
                            // v centres the box horizontally. Continuing the example, v = (500 −
                            // 203) / 2 = 148.5, so the box spans 148.5 to 351.5.
                            v = ((float) (model.getWidth() * getScaleX2()) - right)/2;
                            left = v;
                            super.altTextRect = new RectF(left, top, right + v, bottom);
                            return;
                        }

                        // The box hangs 3.6% below the top and 2% in from the right. Each entry
                        // takes 12.5% of the height, plus the last stroke width. Its width is the
                        // widest name plus 4% of the width plus 12 px for the swatch and spacing.
                        case TopRight: {
                            float left, right, top, bottom;
                            top = (float) (model.getHeight() * getScaleY2()) * 0.036f;
                            bottom = leftOffset + (float) (model.getHeight() * getScaleY2()) * 0.125f * legendLabels.length + top;
                            right = (float) (model.getWidth() * getScaleX2()) - (float) (model.getWidth() * getScaleX2()) * 0.02f;
                            left = right - maxTextWidth - (float) (model.getWidth() * getScaleX2()) * 0.04f - 12;
                            super.altTextRect = new RectF(left, top, right, bottom);
                            return;
                        }

                        // Same entry sizing as TopRight, but pinned 2% from the left and centred
                        // vertically. Example: height 400, three entries, stroke 2 give height 2 +
                        // 150 = 152 and top v = 124.
                        case Left:{
                            float left, right, height, v;
                            left = (float) (model.getWidth() * getScaleX2()) * 0.02f;
                            right = (float) (model.getWidth() * getScaleX2()) * 0.04f + 12 + maxTextWidth + left;
                            height = leftOffset + (float) (model.getHeight() * getScaleY2()) * 0.125f * legendLabels.length;
                            v = ((float) (model.getHeight() * getScaleY2()) - height) / 2;
                            super.altTextRect = new RectF(left, v, right, height + v);
                            return;
                        }

                        // Mirrors Left on the right edge: pinned 2% from the right and centred
                        // vertically with the same height formula.
                        case Right: {
                            float left, right, height, v;
                            right = (float) (model.getWidth() * getScaleX2()) - (float) (model.getWidth() * getScaleX2()) * 0.02f;
                            left = right - maxTextWidth - (float) (model.getWidth() * getScaleX2()) * 0.04f - 12;
                            height = leftOffset + (float) (model.getHeight() * getScaleY2()) * 0.125f * legendLabels.length;
                            v = ((float) (model.getHeight() * getScaleY2()) - height) / 2;
                            super.altTextRect = new RectF(left, v, right, height + v);
                            return;
                        }

                        // Same width formula and horizontal centring as Bottom, placed 3.5% from
                        // the top. The height is one line plus 40% of a line.
                        case Top:{
                            float right, top, v;
                            top = (float) (model.getHeight() * getScaleY2()) * 0.035f;
                            right = (float) (model.getWidth() * getScaleX2()) * 0.03f * (legendLabels.length + 1) + (float) (model.getWidth() * getScaleX2()) * 0.046f * legendLabels.length + legendLabels.length * 6 + totalWidthOfText;
                            v = ((float) (model.getWidth() * getScaleX2()) - right)/2;
                            super.altTextRect = new RectF(v, top, right + v, top + maxLineHeight + 0.2f * maxLineHeight * 2);
                            return;
                        }

                        default:
                            return;
                    }
                }
            }
        }


    }

    /**
     * Returns the width of the widest value-axis label plus 15 px. It formats labels exactly as
     * drawValueLabels does: whole numbers without decimals, others cut to one decimal. Example:
     * values 0, 2.5 and 10 measure "0", "2.5" and "10". Starting from Float.MIN_VALUE, an empty
     * value list returns just over 15.
     */
    private float measureLabelWidth(ChartAxis3 axis) {
        // measure labels and adjust the text rectangle accordingly

        ChartStyles.Builder minmax = axis.findMatchingSeries().buildChart(axis.getTitle());
        // The series axis text properties are applied before measuring, so widths match the font
        // drawValueLabels uses after its own applyBorder.
        super.applyBorder(axis.findMatchingSeries().textProperties);
        final List<Double> valueLabels = minmax.values;

        float longestTextWidth = Float.MIN_VALUE;
        float textWidth;
        for(int a=0; a < valueLabels.size(); a++) {
            double number = (double) valueLabels.get(a).doubleValue();
            // The int cast decides the format. Values with a fraction, or beyond int range (where
            // the cast saturates), do not compare equal and take the decimal branch.
            int variable = (int)number;
            if (number == variable) {
                textWidth = getMetrics().measureWidth(String.valueOf(variable));
            }
            else {
                // BigDecimal.valueOf goes through Double.toString, and RoundingMode.DOWN truncates
                // toward zero, so 2.59 gives "2.5" and −2.59 gives "−2.5".
                BigDecimal value = BigDecimal.valueOf(number);
                //get only one significant place to the right of decimal point
                textWidth = getMetrics().measureWidth(value.setScale(1, RoundingMode.DOWN).toString());
            }
            if (longestTextWidth < textWidth) {
                longestTextWidth = textWidth;
            }
        }
        // add a little more for the offset to the near edge
        longestTextWidth += 15;

        return longestTextWidth;
    }

    /**
     * The plot's top edge sits 6% of the scaled wrapper height down, for example 30 for a scaled
     * height of 500.
     */
    private float getHeaderOffset() {
        // get the top of the text rect - how far down each chart needs to be
        return (float) (((ContainerWrapper) model).getHeight() * getScaleY2()) * 0.06f;
    }

    /**
     * Draws the legend: one stroked swatch line per series name, followed by the name. Paints are
     * built first, then placed according to the legend position so they match the box from
     * updateAltBounds. getSectionData is dereferenced without a check, so it must be non-null
     * whenever altTextRect is set. textRect must also be set, because its size goes to the
     * painter.
     */
    @Override
    public final void drawLabelItems(Canvas canvas) {

        if(altTextRect != null && ((ContainerWrapper) model).getTableData() != null){
            final String[] legendLabels = ((ContainerWrapper) model).getTableData().seriesNames();
            if (legendLabels != null) {

                final Angle angle = ((ContainerWrapper) model).getCharData();
                final ColorProvider scheme;
                if (angle != null) {
                    scheme = new ThemeColorScheme(angle.intValue());
                }else{
                    scheme = null;
                }

                final SeriesList seriesList = ((ContainerWrapper) model).getTableData();
                final int max = seriesList.maxIndex();
                final List<SeriesItem> data = seriesList.series;

                // One paint per name, indexed like the series list, which must have at least as
                // many entries as there are names.
                Paint[] pt = new Paint[legendLabels.length];


                float maxLineHeight = 0f, maxTextWidth = 0f;

                for (int i = 0; i < legendLabels.length; i++) {
                    super.applyBorder(((ContainerWrapper) model).getSectionData().getEntryStyle(i));
                    maxLineHeight = maxLineHeight < getMetrics().getFontSpacing() ? getMetrics().getFontSpacing() : maxLineHeight;
                    maxTextWidth = maxTextWidth < getMetrics().measureWidth(legendLabels[i]) ? getMetrics().measureWidth(legendLabels[i]) : maxTextWidth;

                    // fill color to change for each appearence of items
                    final SeriesData2 s = (SeriesData2) data.get(i);
                    final int index = s.index;
                    final AxisSettings style = s.style;

                    pt[i] = new Paint();
                    pt[i].setAntiAlias(true);
                    pt[i].setStyle(Paint.Style.STROKE);
                    // An explicit series style wins. Otherwise the theme shade for this index and
                    // max is used. With neither, the paint keeps its default color and only its
                    // stroke settings.
                    if (style != null) {
                        final FillPainter painter = new FillPainter();
                        final ChartRenderContext context = getFontStyle();
                        painter.apply(shapeId, pt[i], style, context, drawContext, layout,
                                textRect.width(), textRect.height());

                    } else if (scheme != null) {
                        final FillPainter painter = new FillPainter();
                        final ChartRenderContext context = getFontStyle();
                        final Colors color = scheme.shadeColor(index, max);
                        painter.apply(shapeId, pt[i], color, drawContext.getColorScheme(), context, drawContext, layout,
                                textRect.width(), textRect.height());
                    }

                    // find line paint - determined by line settings

                    LineProperty lineProperty = s.axis();
                    // The stroke width comes from the series line property when present. Only
                    // without one, and with a theme, does the fixed converted width apply.
                    if (lineProperty == null &&  scheme != null) {
                        scheme.fillTintColor(index, max).toLineProperty(drawContext.getColorScheme());
                        float leftOffset = UnitConverter.convertUnits(MeasureValue.of(3, 28448L));
                        pt[i].setStrokeWidth(leftOffset);
                    } else {
                        float leftOffset = UnitConverter.convertUnits(lineProperty.getWidth());
                        pt[i].setStrokeWidth(leftOffset);
                    }

                }

                switch (((ContainerWrapper) model).getSectionData().getPosition()) {
                    // Entries run left to right. Swatch i starts at left + 3%×(i+1) + 4.6%×i of
                    // the width, plus all earlier name widths, and is 4.6% long; its name follows
                    // 6 px later. Example: width 500 gives a first swatch at 15–38 and text at 44;
                    // with a first name of 40 px, the second swatch spans 93–116.
                    case Top: {
                        float right = 0f;
                        for (int i = 0; i < legendLabels.length; i++) {
                            super.applyBorder(((ContainerWrapper) model).getSectionData().getEntryStyle(i));
                            canvas.drawLine(altTextRect.left + (float) (model.getWidth() * getScaleX2()) * 0.03f * (i + 1) +
                                    (float) (model.getWidth() * getScaleX2()) * 0.046f * i + right,
                                    (altTextRect.top + altTextRect.bottom) / 2, altTextRect.left + (float) (model.getWidth() * getScaleX2()) * 0.03f * (i + 1) + (float) (model.getWidth() * getScaleX2()) * 0.046f * (i + 1) + right,
                                    (altTextRect.top + altTextRect.bottom) / 2, pt[i]);
                            // The baseline sits at the box's vertical centre, lowered by five
                            // thirds of the descent so the text lines up with the swatch.
                            canvas.drawText(legendLabels[i], altTextRect.left + (float) (model.getWidth() * getScaleX2()) * 0.03f * (i + 1) + (float) (model.getWidth() * getScaleX2()) * 0.046f * (i + 1) + right + 6,
                                    (altTextRect.top + altTextRect.bottom) / 2 + ((getMetrics().getDescent() * 5) / 3), getMetrics().getPaint());
                            // Measured after this entry's applyBorder, so each step advances by
                            // the width the name was drawn with.
                            right += getMetrics().measureWidth(legendLabels[i]);
                        }
                        break;
                    }
                    // Identical to Top; both use the same width formula as updateAltBounds, so the
                    // entries fill the centred box.
                    case Bottom: {
                        float right = 0f;
                        for (int i = 0; i < legendLabels.length; i++) {
                            super.applyBorder(((ContainerWrapper) model).getSectionData().getEntryStyle(i));
                            canvas.drawLine(altTextRect.left + (float) (model.getWidth() * getScaleX2()) * 0.03f * (i + 1) +
                                    (float) (model.getWidth() * getScaleX2()) * 0.046f * i + right,
                                    (altTextRect.top + altTextRect.bottom) / 2, altTextRect.left + (float) (model.getWidth() * getScaleX2()) * 0.03f * (i + 1) + (float) (model.getWidth() * getScaleX2()) * 0.046f * (i + 1) + right,
                                    (altTextRect.top + altTextRect.bottom) / 2, pt[i]);
                            canvas.drawText(legendLabels[i], altTextRect.left + (float) (model.getWidth() * getScaleX2()) * 0.03f * (i + 1) + (float) (model.getWidth() * getScaleX2()) * 0.046f * (i + 1) + right + 6,
                                    (altTextRect.top + altTextRect.bottom) / 2 + ((getMetrics().getDescent() * 5) / 3), getMetrics().getPaint());
                            right += getMetrics().measureWidth(legendLabels[i]);
                        }
                        break;
                    }
                    // Entries run top to bottom. Row i sits at top + 6.25% + 12.5%×i of the
                    // height, plus the stroke widths of all earlier rows. Example: height 400 with
                    // 2 px strokes puts row 0 at top + 25 and row 1 at top + 77.
                    case Left:{
                        float bottom = 0f;
                        for (int i = 0; i < legendLabels.length; i++) {
                            canvas.drawLine(altTextRect.left + 3, altTextRect.top + (float) (model.getHeight() * getScaleY2()) * 0.0625f + (float) (model.getHeight() * getScaleY2()) * 0.125f * i + bottom, altTextRect.left + 3 + (float) (model.getWidth() * getScaleX2()) * 0.046f, altTextRect.top + (float) (model.getHeight() * getScaleY2()) * 0.0625f + (float) (model.getHeight() * getScaleY2()) * 0.125f * i + bottom, pt[i]);
                            // bottom grows before the name is drawn, so each name sits below its
                            // own swatch by the full stroke width plus half of it, then the
                            // descent adjustment.
                            bottom += pt[i].getStrokeWidth();
                            // The style is applied after the swatch, which uses its own paint, and
                            // before drawText, which uses the metrics paint.
                            super.applyBorder(((ContainerWrapper) model).getSectionData().getEntryStyle(i));
                            canvas.drawText(legendLabels[i], altTextRect.left + 6 + (float) (model.getWidth() * getScaleX2()) * 0.046f, altTextRect.top + (float) (model.getHeight() * getScaleY2()) * 0.0625f + (float) (model.getHeight() * getScaleY2()) * 0.125f * i + bottom + (pt[i].getStrokeWidth() / 2) + ((getMetrics().getDescent() * 5) / 3), getMetrics().getPaint());
                        }
                        break;
                    }
                    // Same vertical layout as Left; only the box position from updateAltBounds
                    // differs.
                    case Right:{
                        float bottom=0f;
                        for (int i = 0; i < legendLabels.length; i++) {
                            canvas.drawLine(altTextRect.left + 3, altTextRect.top + (float) (model.getHeight() * getScaleY2()) * 0.0625f + (float) (model.getHeight() * getScaleY2()) * 0.125f * i + bottom, altTextRect.left + 3 + (float) (model.getWidth() * getScaleX2()) * 0.046f, altTextRect.top + (float) (model.getHeight() * getScaleY2()) * 0.0625f + (float) (model.getHeight() * getScaleY2()) * 0.125f * i + bottom, pt[i]);
                            bottom += pt[i].getStrokeWidth();
                            super.applyBorder(((ContainerWrapper) model).getSectionData().getEntryStyle(i));
                            canvas.drawText(legendLabels[i], altTextRect.left + 6 + (float) (model.getWidth() * getScaleX2()) * 0.046f, altTextRect.top + (float) (model.getHeight() * getScaleY2()) * 0.0625f + (float) (model.getHeight() * getScaleY2()) * 0.125f * i + bottom + (pt[i].getStrokeWidth() / 2) + ((getMetrics().getDescent() * 5) / 3), getMetrics().getPaint());
                        }
                        break;
                    }
                    // Same vertical layout as Left and Right.
                    case TopRight:{
                        float bottom=0f;
                        for (int i = 0; i < legendLabels.length; i++) {
                            canvas.drawLine(altTextRect.left + 3, altTextRect.top + (float) (model.getHeight() * getScaleY2()) * 0.0625f + (float) (model.getHeight() * getScaleY2()) * 0.125f * i + bottom, altTextRect.left + 3 + (float) (model.getWidth() * getScaleX2()) * 0.046f, altTextRect.top + (float) (model.getHeight() * getScaleY2()) * 0.0625f + (float) (model.getHeight() * getScaleY2()) * 0.125f * i + bottom, pt[i]);
                            bottom += pt[i].getStrokeWidth();
                            super.applyBorder(((ContainerWrapper) model).getSectionData().getEntryStyle(i));
                            canvas.drawText(legendLabels[i], altTextRect.left + 6 + (float) (model.getWidth() * getScaleX2()) * 0.046f, altTextRect.top + (float) (model.getHeight() * getScaleY2()) * 0.0625f + (float) (model.getHeight() * getScaleY2()) * 0.125f * i + bottom + (pt[i].getStrokeWidth() / 2) + ((getMetrics().getDescent() * 5) / 3), getMetrics().getPaint());
                        }
                        break;

                    }
                    default:
                        break;

                }
            }
        }


    }

    /**
     * Draws tick marks along the value axis, then the axis line itself. The paint comes from the
     * series line style, or else the theme line color; with neither, nothing is drawn. Ticks
     * outside the plot's vertical range are skipped, and that test compares at float precision.
     */
    private void drawYMarkers(ChartAxis3 axis, Canvas canvas, PlotData chartData) {

        // check if step axis has visible marks
        if (this.textRect == null ||
                axis.getSeries() == null || axis.getSeries().isEmpty())
            return; // no data series
        LineChart line = axis.findMatchingSeries();
        LineProperty prop = line.getLineStyle();
        if (prop == null) {
            Angle angle = axis.getMargin();
            if (angle != null) {
                prop = new ThemeColorScheme(angle.intValue()).lineColor().toLineProperty(drawContext.getColorScheme());
            }
        }
        if (prop != null) {
            final Paint linePaint = new Paint();
            super.applyLinePaint(linePaint, prop);

            // X and Y are tick lengths, not coordinates: 8 px for primary ticks and 6 px for
            // secondary ones.
            float X = 6, Y = 8;

            BaseChart range = axis.findMatchingRange();

            // line position effect
            switch (range.position.getValue()) {
                case MinMax:
                    // keep as is
                    break;
                case MaxMin:
                    X = -X;
                    Y = -Y;
                    break;
                default:
                    break;
            }

            // axis markers

            switch (chartData.primaryMarkerStyle) {
                // Cross spans both sides of the marker, In extends by +length and Out by −length.
                // Example: a marker at x 50 gives 42–58, 50–58 and 42–50; reversed, In runs 50–42.
                case Cross: {
                    if (chartData.primaryMarkerX != null  && chartData.primaryMarkerX.length>0
                            && chartData.primaryMarkerY != null && chartData.primaryMarkerY.length>0) {
                        for(int i=0; i<chartData.primaryMarkerX.length; i++) {
                            // The Y array is indexed with the X loop index; both are allocated
                            // from the same values list in computeSeriesPoints.
                            if ((float) chartData.primaryMarkerY[i] <= textRect.bottom && (float) chartData.primaryMarkerY[i] >= textRect.top) {
                                Path mark = createLine(
                                        chartData.primaryMarkerX[i] - Y,
                                        chartData.primaryMarkerY[i],
                                        chartData.primaryMarkerX[i] + Y,
                                        chartData.primaryMarkerY[i]
                                );
                                canvas.drawPath(mark, linePaint);
                            }
                        }
                    }
                    break;
                }
                case In: {
                    if (chartData.primaryMarkerX != null  && chartData.primaryMarkerX.length>0
                            && chartData.primaryMarkerY != null && chartData.primaryMarkerY.length>0) {
                        for(int i=0; i<chartData.primaryMarkerX.length; i++) {
                            if ((float) chartData.primaryMarkerY[i] <= textRect.bottom && (float) chartData.primaryMarkerY[i] >= textRect.top) {
                                Path mark = createLine(
                                        chartData.primaryMarkerX[i],
                                        chartData.primaryMarkerY[i],
                                        chartData.primaryMarkerX[i] + Y,
                                        chartData.primaryMarkerY[i]
                                );
                                canvas.drawPath(mark, linePaint);
                            }
                        }
                    }
                    break;
                }
                case Out:
                    if (chartData.primaryMarkerX != null  && chartData.primaryMarkerX.length>0
                            && chartData.primaryMarkerY != null && chartData.primaryMarkerY.length>0) {
                        for(int i=0; i<chartData.primaryMarkerX.length; i++) {
                            if ((float) chartData.primaryMarkerY[i] <= textRect.bottom && (float) chartData.primaryMarkerY[i] >= textRect.top) {
                                Path mark = createLine(
                                        chartData.primaryMarkerX[i] - Y,
                                        chartData.primaryMarkerY[i],
                                        chartData.primaryMarkerX[i],
                                        chartData.primaryMarkerY[i]
                                );
                                canvas.drawPath(mark, linePaint);
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
            // Secondary ticks follow the same three styles with the 6 px length, at the positions
            // from the builder's ticks list.
            switch (chartData.secondaryMarkerStyle) {
                case Cross: {
                    if (chartData.secondaryMarkerX != null  && chartData.secondaryMarkerX.length>0
                            && chartData.secondaryMarkerY != null && chartData.secondaryMarkerY.length>0) {
                        for(int i=0; i<chartData.secondaryMarkerX.length; i++) {
                            if ((float) chartData.secondaryMarkerY[i] <= textRect.bottom && (float) chartData.secondaryMarkerY[i] >= textRect.top) {
                                Path mark = createLine(
                                        chartData.secondaryMarkerX[i] - X,
                                        chartData.secondaryMarkerY[i],
                                        chartData.secondaryMarkerX[i] + X,
                                        chartData.secondaryMarkerY[i]
                                );
                                canvas.drawPath(mark, linePaint);
                            }
                        }
                    }
                    break;
                }
                case In: {
                    if (chartData.secondaryMarkerX != null  && chartData.secondaryMarkerX.length>0
                            && chartData.secondaryMarkerY != null && chartData.secondaryMarkerY.length>0) {
                        for(int i=0; i<chartData.secondaryMarkerX.length; i++) {
                            if ((float) chartData.secondaryMarkerY[i] <= textRect.bottom && (float) chartData.secondaryMarkerY[i] >= textRect.top) {
                                Path mark = createLine(
                                        chartData.secondaryMarkerX[i],
                                        chartData.secondaryMarkerY[i],
                                        chartData.secondaryMarkerX[i] + X,
                                        chartData.secondaryMarkerY[i]
                                );
                                canvas.drawPath(mark, linePaint);
                            }
                        }
                    }
                    break;
                }
                case Out:
                    if (chartData.secondaryMarkerX != null  && chartData.secondaryMarkerX.length>0
                            && chartData.secondaryMarkerY != null && chartData.secondaryMarkerY.length>0) {
                        for(int i=0; i<chartData.secondaryMarkerX.length; i++) {
                            if ((float) chartData.secondaryMarkerY[i] <= textRect.bottom && (float) chartData.secondaryMarkerY[i] >= textRect.top) {
                                Path mark = createLine(
                                        chartData.secondaryMarkerX[i] - X,
                                        chartData.secondaryMarkerY[i],
                                        chartData.secondaryMarkerX[i],
                                        chartData.secondaryMarkerY[i]
                                );
                                canvas.drawPath(mark, linePaint);
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
            // draw markers line

            if (chartData.primaryMarkerX != null && chartData.primaryMarkerX.length > 0) {
                float lineXStart = (float) chartData.primaryMarkerX[0];
                float lineXEnd = (float) chartData.primaryMarkerX[0];
                float lineYStart = textRect.bottom;
                float lineYEnd = textRect.top;
                // line
                canvas.drawPath(
                        createLine(
                                lineXStart,
                                lineYStart,
                                lineXEnd,
                                lineYEnd),
                        linePaint
                );
            }

        }

    }

    /**
     * Draws category-axis ticks at the boundaries (barX) and half steps (barHalfX), then the
     * baseline. The paint comes from the range line style, or else the theme line color. The sign
     * of the tick lengths follows the series axis, because a MaxMin value scale flips which side
     * of the baseline faces the plot.
     */
    private void drawXMarkers(ChartAxis3 axis, Canvas canvas, PlotData chartData) {

        if (this.textRect == null ||
                axis.getGroups() == null || axis.getGroups().isEmpty())
            return;
        // get bar values
        LineProperty prop = axis.findMatchingRange().getLineStyle();
        if (prop == null) {
            Angle angle = axis.getMargin();
            if (angle != null) {
                prop = new ThemeColorScheme(angle.intValue()).lineColor().toLineProperty(drawContext.getColorScheme());
            }
        }
        if (prop == null)
            return;
        final Paint linePaint = new Paint();
        super.applyLinePaint(linePaint, prop);

        float X = 6, Y = 8;
        LineChart line = axis.findMatchingSeries();
        // line position effect
        switch (line.position.getValue()) {
            case MinMax:
                // keep as is
                break;
            case MaxMin:
                X = -X;
                Y = -Y;
                break;
            default:
                break;

        }

        // draw marks and lines
        switch (chartData.barStyleX) {
            // Boundary ticks: Cross is centred on the baseline, In goes up toward smaller y and
            // Out goes down. Example: baseline 300 with length 8 gives 292–308, 300–292 and
            // 300–308; a reversed series axis swaps In and Out.
            case Cross: {
                if (chartData.barX != null  && chartData.barX.length>0
                        && chartData.barY != null && chartData.barY.length>0) {
                    // The loop bound is barY while x is read from barX; both have z+1 entries.
                    for(int i=0; i<chartData.barY.length; i++) {
                        canvas.drawLine(
                                (float)chartData.barX[i],
                                (float)chartData.barY[i] - Y,
                                (float)chartData.barX[i],
                                (float)(chartData.barY[i] + Y),
                                linePaint
                        );
                    }
                }
                break;
            }
            case In: {
                if (chartData.barX != null  && chartData.barX.length>0
                        && chartData.barY != null && chartData.barY.length>0) {
                    for(int i=0; i<chartData.barY.length; i++) {
                        canvas.drawLine(
                                (float)chartData.barX[i],
                                (float)chartData.barY[i],
                                (float)chartData.barX[i],
                                (float)(chartData.barY[i] - Y),
                                linePaint
                        );
                    }
                }
                break;
            }
            case Out:
                if (chartData.barX != null  && chartData.barX.length>0
                        && chartData.barY != null && chartData.barY.length>0) {
                    for(int i=0; i<chartData.barY.length; i++) {
                        canvas.drawLine(
                                (float)chartData.barX[i],
                                (float)chartData.barY[i],
                                (float)chartData.barX[i],
                                (float)(chartData.barY[i] + Y),
                                linePaint
                        );
                    }
                }
                break;
            default:
                break;
        }
        // Half-step ticks use the 6 px length and the barStyleY style, at every half category,
        // including the category centres.
        switch (chartData.barStyleY) {
            case Cross: {
                if (chartData.barHalfX != null  && chartData.barHalfX.length>0
                        && chartData.barHalfY != null && chartData.barHalfY.length>0) {
                    for(int i=0; i<chartData.barHalfY.length; i++) {
                        canvas.drawLine(
                                (float)chartData.barHalfX[i],
                                (float)chartData.barHalfY[i] - X,
                                (float)chartData.barHalfX[i],
                                (float)(chartData.barHalfY[i] + X),
                                linePaint
                        );
                    }
                }
                break;
            }
            case In: {
                if (chartData.barHalfX != null  && chartData.barHalfX.length>0
                        && chartData.barHalfY != null && chartData.barHalfY.length>0) {
                    for(int i=0; i<chartData.barHalfY.length; i++) {
                        canvas.drawLine(
                                (float)chartData.barHalfX[i],
                                (float)chartData.barHalfY[i],
                                (float)chartData.barHalfX[i],
                                (float)(chartData.barHalfY[i] - X),
                                linePaint
                        );
                    }
                }
                break;
            }
            case Out:
                if (chartData.barHalfX != null  && chartData.barHalfX.length>0
                        && chartData.barHalfY != null && chartData.barHalfY.length>0) {
                    for(int i=0; i<chartData.barHalfY.length; i++) {
                        canvas.drawLine(
                                (float)chartData.barHalfX[i],
                                (float)chartData.barHalfY[i],
                                (float)chartData.barHalfX[i],
                                (float)(chartData.barHalfY[i] + X),
                                linePaint
                        );
                    }
                }
                break;
            default:
                break;
        }
        // draw markers line
        if (chartData.barY != null && chartData.barY.length > 0) {
            double lineXStart = this.textRect.left;
            double lineXEnd = this.textRect.right;
            double lineYStart = chartData.barY[0];
            double lineYEnd = chartData.barY[0];
            // line
            canvas.drawPath(
                    createLine(
                            (float) lineXStart,
                            (float) lineYStart,
                            (float) lineXEnd,
                            (float) lineYEnd),
                    linePaint
            );
        }
    }

    /**
     * Draws one full-width line at each primary marker height, only when the series axis enables
     * gridlines. The paint comes from the gridline fill, or else the theme outline color, and is
     * kept in chartData. Unlike the tick marks, these lines are not clipped to textRect.
     */
    private void drawHorizontalGrid(ChartAxis3 axis, Canvas canvas, PlotData chartData) {
        // check if value axis has visible gridlines
        if (this.textRect == null || !axis.findMatchingSeries().hasGridlines())
            return;

        LineChart line = axis.findMatchingSeries();
        LineProperty prop = line.getGridlineFill();
        if (prop == null) {
            Angle angle = axis.getMargin();
            if (angle != null) {
                prop = new ThemeColorScheme(angle.intValue()).outlineColor().toLineProperty(drawContext.getColorScheme());
            }
        }
        if (prop == null)
            return;
        chartData.horizontalGridPaint = new Paint();
        super.applyLinePaint(chartData.horizontalGridPaint, prop);

        // primary markers
        if (chartData.primaryMarkerY != null  && chartData.primaryMarkerY.length>0) {
            for(int i=0; i<chartData.primaryMarkerY.length; i++) {
                double lineXStart = this.textRect.left;
                double lineXEnd = this.textRect.right;
                double lineYStart = chartData.primaryMarkerY[i];
                double lineYEnd =  chartData.primaryMarkerY[i];
                // line
                canvas.drawPath(
                        createLine(
                                (float) lineXStart,
                                (float) lineYStart,
                                (float) lineXEnd,
                                (float) lineYEnd),
                        chartData.horizontalGridPaint
                );
            }
        }
    }
    /**
     * Minor horizontal lines are drawn at the secondary marker heights. On a linear scale the loop
     * leaves out indexes 0, 5, 10 and so on, and on a log scale it draws all of them. The chart
     * builder is rebuilt here only to read logBase.
     */
    private void drawHorizontalMinorGrid(ChartAxis3 axis, Canvas canvas, PlotData chartData) {
        if (this.textRect == null || !axis.findMatchingSeries().hasMinorGridlines())
            return;
        LineChart line = axis.findMatchingSeries();

        // The minor line comes from the field, or else the theme text color; a missing theme skips
        // the minor grid.
        LineProperty prop = line.minorGridlinesLine;
        if (prop == null) {
            Angle angle = axis.getMargin();
            if (angle != null) {
                prop = new ThemeColorScheme(angle.intValue()).textColor().toLineProperty(drawContext.getColorScheme());
            }
        }
        if (prop == null)
            return;
        chartData.horizontalMinorPaint = new Paint();
        super.applyLinePaint(chartData.horizontalMinorPaint, prop);

        // secondary markers (minor grid)
        ChartStyles.Builder minmax = line.buildChart(axis.getTitle());
        Double ld = minmax.logBase;

        if (chartData.secondaryMarkerY != null  && chartData.secondaryMarkerY.length>0) {
            for(int i=0; i<chartData.secondaryMarkerY.length; i++) {
                // a linear scale skips every fifth line
                if (ld != null || i%5 != 0) {

                    double lineXStart = this.textRect.left;
                    double lineXEnd = this.textRect.right;
                    double lineYStart = chartData.secondaryMarkerY[i];
                    double lineYEnd =  chartData.secondaryMarkerY[i];
                    // line
                    canvas.drawPath(
                            createLine(
                                    (float) lineXStart,
                                    (float) lineYStart,
                                    (float) lineXEnd,
                                    (float) lineYEnd),
                            chartData.horizontalMinorPaint
                    );
                }
            }
        }
    }

    /**
     * Draws one full-height line at each of the z+1 category boundaries, when the range enables
     * gridlines; the paint falls back to the theme outline color.
     */
    private void drawVerticalGrid(ChartAxis3 axis, Canvas canvas, PlotData chartData) {
        // check if step axis has visible gridlines
        if (this.textRect == null ||
                !axis.findMatchingRange().hasGridlines())
            return;
        BaseChart range = axis.findMatchingRange();
        LineProperty prop = range.getGridlineFill();
        if (prop == null) {
            Angle angle = axis.getMargin();
            if (angle != null) {
                prop = new ThemeColorScheme(angle.intValue()).outlineColor().toLineProperty(drawContext.getColorScheme());
            }
        }
        if (prop == null)
            return;
        chartData.verticalGridPaint = new Paint();
        super.applyLinePaint(chartData.verticalGridPaint, prop);
        // primary markers
        if (chartData.barX != null  && chartData.barX.length>0) {
            for(int i=0; i<chartData.barX.length; i++) {
                double lineXStart = chartData.barX[i];
                double lineXEnd = chartData.barX[i];
                double lineYStart = this.textRect.bottom;
                double lineYEnd = this.textRect.top;
                // line
                canvas.drawPath(
                        createLine(
                                (float) lineXStart,
                                (float) lineYStart,
                                (float) lineXEnd,
                                (float) lineYEnd),
                        chartData.verticalGridPaint
                );
            }
        }
    }

    /**
     * Draws minor vertical lines at all 2z half steps, which include the left edge and each
     * category centre. Example: a 50 px step gives x = left, left + 25, left + 50 and so on.
     */
    private void drawVerticalMinorGrid(ChartAxis3 axis, Canvas canvas, PlotData chartData) {
        // check if step axis has visible gridlines
        if (this.textRect == null ||
                !axis.findMatchingRange().hasMinorGridlines())
            return;
        BaseChart range = axis.findMatchingRange();
        LineProperty prop = range.minorGridlinesLine;
        if (prop == null) {
            Angle angle = axis.getMargin();
            if (angle != null) {
                prop = new ThemeColorScheme(angle.intValue()).textColor().toLineProperty(drawContext.getColorScheme());
            }
        }
        if (prop == null)
            return;
        chartData.verticalMinorPaint = new Paint();
        super.applyLinePaint(chartData.verticalMinorPaint, prop);
        // secondary markers (minor grid)
        if (chartData.barHalfX != null  && chartData.barHalfX.length>0) {
            for(int i=0; i<chartData.barHalfX.length; i++) {
                double lineXStart = chartData.barHalfX[i];
                double lineXEnd = chartData.barHalfX[i];
                double lineYStart = this.textRect.bottom;
                double lineYEnd =  this.textRect.top;
                // line
                canvas.drawPath(
                        createLine(
                                (float) lineXStart,
                                (float) lineYStart,
                                (float) lineXEnd,
                                (float) lineYEnd),
                        chartData.verticalMinorPaint
                );
            }
        }
    }

    /**
     * Strokes each series as a polyline through its precomputed points, with the same paint rules
     * as the legend, so the swatches match the lines. It needs positive seriesCount and
     * pointCount, and each seriesX/seriesY row must have at least pointCount entries.
     */
    private void drawSeriesLines(ChartAxis3 axis, Canvas canvas, PlotData chartData) {
        if (this.textRect == null ||
                chartData.seriesCount <= 0 || chartData.pointCount <= 0)
            return;
        // prepare paints for each series line

        Paint[] pt = new Paint[chartData.seriesCount];
        final Angle angle = axis.getMargin();

        final ColorProvider scheme;
        if (angle != null) {
            scheme = new ThemeColorScheme(angle.intValue());
        }else{
            scheme = null;
        }

        final SeriesList seriesList = axis.getTitle();
        final int max = seriesList.maxIndex();
        final List<SeriesItem> data = seriesList.series;
        for (int i = 0; i < data.size(); i++) {
            final SeriesData2 s = (SeriesData2) data.get(i);
            final int index = s.index;
            final AxisSettings style = s.style;

            pt[i] = new Paint();
            pt[i].setAntiAlias(true);
            pt[i].setStyle(Paint.Style.STROKE);
            if (style != null) {
                final FillPainter painter = new FillPainter();
                final ChartRenderContext context = getFontStyle();
                painter.apply(shapeId, pt[i], style, context, drawContext, layout,
                        textRect.width(), textRect.height());

            } else if (scheme != null) {
                final FillPainter painter = new FillPainter();
                final ChartRenderContext context = getFontStyle();
                final Colors color = scheme.shadeColor(index, max);
                painter.apply(shapeId, pt[i], color, drawContext.getColorScheme(), context, drawContext, layout,
                        textRect.width(), textRect.height());
            }
            // The same stroke-width rule as drawLabelItems, so a legend swatch and its line are
            // equally thick.
            LineProperty lineProperty = s.axis();
            if (lineProperty == null && scheme != null) {
                scheme.fillTintColor(index, max).toLineProperty(drawContext.getColorScheme());
                float leftOffset = UnitConverter.convertUnits(MeasureValue.of(3, 28448L));
                pt[i].setStrokeWidth(leftOffset);
            } else {
                float leftOffset = UnitConverter.convertUnits(lineProperty.getWidth());
                pt[i].setStrokeWidth(leftOffset);
            }
        }

        Path lines[] = new Path[chartData.seriesCount];
        for (int i = 0; i < chartData.seriesCount; i++) {

            lines[i] = new Path();
            // The first point starts a new subpath and later points join it, so each series is one
            // unbroken polyline.
            for (int j = 0; j < chartData.pointCount; j++) {
                if (j == 0) {
                    lines[i].moveTo((float)chartData.seriesX[i][j], (float)chartData.seriesY[i][j]);
                } else {
                    lines[i].lineTo((float)chartData.seriesX[i][j], (float)chartData.seriesY[i][j]);
                }
            }
            // draw line
            canvas.drawPath(
                    lines[i],
                    pt[i]
            );
        }
    }

    /**
     * Sets the series tick styles, allocates the series coordinate rows and computes value-axis
     * marker heights. It then shifts the marker x positions to where the value axis crosses the
     * categories. Primary markers are evenly spaced over the plot height. Example: top 100, bottom
     * 400, four values give a 100 px step and y 400, 300, 200, 100 for MinMax, or 100 to 400 for
     * MaxMin.
     */
    private void computeSeriesPoints(ChartAxis3 axis, PlotData chartData) {
        if (this.textRect == null ||
                axis.getSeries() == null || axis.getSeries().isEmpty())
            return; // no data series
        LineChart line = axis.findMatchingSeries();
        // check params

        if (line.getTickStyle() != null )
            chartData.primaryMarkerStyle = line.getTickStyle();
        if (line.getSecondaryTickStyle() != null )
            chartData.secondaryMarkerStyle = line.getSecondaryTickStyle();
        // compute scale

        SeriesList seriesList = axis.getTitle();
        ChartStyles.Builder minmax = line.buildChart(seriesList);
        double[][] data = seriesList.valueArrays();
        // allocate data
        chartData.seriesCount = data.length;
        chartData.seriesX = new double[chartData.seriesCount][];
        chartData.seriesY = new double[chartData.seriesCount][];
        for (int i = 0; i < data.length; i++) {
            for (int j = 0; j < data[i].length; j ++) {
                chartData.seriesX[i] = new double[data[i].length];
                chartData.seriesY[i] = new double[data[i].length];
            }
        }
        // The sizes of these lists set the marker counts. A list with a single entry divides the
        // height by zero, giving infinite spacing.
        List<Double> minvalues = minmax.values; // apply y points
        List<Double> maxticks = minmax.ticks;
        Double ld = minmax.logBase;

        BarSeriesStyle range = axis.findMatchingRange(); // apply x points
        // With no category names, markers stay null; the draw methods test for null before using
        // them.
        String[] l = axis.getTitle().categoryNames();

        if (l != null){
            int z = l.length;
            // This offset is where the value axis crosses the category axis, counted in
            // categories. The shift below applies it.
            double off = line.getValueOffset(seriesList);

            // The series axis position decides whether values grow upward from the bottom (MinMax)
            // or downward from the top (MaxMin).
            switch (line.position.getValue()) {
                case MinMax:
                    // line markers / steps
                    if (ld == null) {
                        // Secondary ticks get their own even spacing. Example: height 300 and
                        // seven ticks give 50 px.
                        double step = (this.textRect.bottom - this.textRect.top) / (maxticks.size() - 1);
                        double stepMin = (this.textRect.bottom - this.textRect.top) / (minvalues.size() - 1);
                        // secondary markers
                        chartData.secondaryMarkerX = new double[maxticks.size()];
                        chartData.secondaryMarkerY = new double[maxticks.size()];
                        for (int i = 0; i < maxticks.size(); i++) {
                            chartData.secondaryMarkerX[i] = this.textRect.left;
                            chartData.secondaryMarkerY[i] = this.textRect.bottom - i * step;
                        }
                        chartData.primaryMarkerX = new double[minvalues.size()];
                        chartData.primaryMarkerY = new double[minvalues.size()];
                        for (int i = 0; i < minvalues.size(); i++) {
                            chartData.primaryMarkerX[i] = this.textRect.left;
                            chartData.primaryMarkerY[i] = this.textRect.bottom - i * stepMin;
                        }
                    } else {
                        // log scale
                        double stepMin = (this.textRect.bottom - this.textRect.top) / (minvalues.size() - 1);
                        // secondary markers

                        chartData.secondaryMarkerX = new double[maxticks.size()];
                        chartData.secondaryMarkerY = new double[maxticks.size()];
                        for (int i = 0; i < maxticks.size(); i++) {
                            chartData.secondaryMarkerX[i] = this.textRect.left;
                            double value = Math.log10(maxticks.get(i)) / Math.log10(ld); // logarithm at any base
                            chartData.secondaryMarkerY[i] = this.textRect.bottom - value * stepMin;
                        }
                        chartData.primaryMarkerX = new double[minvalues.size()];
                        chartData.primaryMarkerY = new double[minvalues.size()];
                        for (int i = 0; i < minvalues.size(); i++) {
                            chartData.primaryMarkerX[i] = this.textRect.left;
                            chartData.primaryMarkerY[i] = this.textRect.bottom - i * stepMin;
                        }
                    }
                    break;
                case MaxMin:
                    // line markers / steps
                    if (ld == null) {
                        double step = (this.textRect.bottom - this.textRect.top) / (maxticks.size() - 1);
                        double stepMin = (this.textRect.bottom - this.textRect.top) / (minvalues.size() - 1);
                        // secondary markers
                        chartData.secondaryMarkerX = new double[maxticks.size()];
                        chartData.secondaryMarkerY = new double[maxticks.size()];
                        for (int i = 0; i < maxticks.size(); i++) {
                            chartData.secondaryMarkerX[i] = this.textRect.left;
                            chartData.secondaryMarkerY[i] = this.textRect.top + i * step;
                        }
                        chartData.primaryMarkerX = new double[minvalues.size()];
                        chartData.primaryMarkerY = new double[minvalues.size()];
                        for (int i = 0; i < minvalues.size(); i++) {
                            chartData.primaryMarkerX[i] = this.textRect.left;
                            chartData.primaryMarkerY[i] = this.textRect.top + i * stepMin;
                        }
                    } else {
                        // log scale
                        double stepMin = (this.textRect.bottom - this.textRect.top) / (minvalues.size() - 1);
                        // secondary markers

                        chartData.secondaryMarkerX = new double[maxticks.size()];
                        chartData.secondaryMarkerY = new double[maxticks.size()];
                        for (int i = 0; i < maxticks.size(); i++) {
                            chartData.secondaryMarkerX[i] = this.textRect.left;
                            double value = Math.log10(maxticks.get(i)) / Math.log10(ld); // logarithm at any base
                            chartData.secondaryMarkerY[i] = value * stepMin + this.textRect.top;
                        }
                        chartData.primaryMarkerX = new double[minvalues.size()];
                        chartData.primaryMarkerY = new double[minvalues.size()];
                        for (int i = 0; i < minvalues.size(); i++) {
                            chartData.primaryMarkerX[i] = this.textRect.left;
                            chartData.primaryMarkerY[i] = this.textRect.top + i * stepMin;
                        }
                    }
                    break;
                default:
                    break;
            }
            //add shift/offset for x

            switch (range.position.getValue()) {
                // Offset 0 leaves the axis at the left edge. Otherwise it moves right by (off − 1)
                // category widths, capped at z + 1. Example: width 400, four categories, off 3
                // gives +200; off 10 is capped at 5, giving +400.
                case MinMax:
                    // offset right, or left
                    if (off != 0){
                        if (off > z +1)
                            off = z + 1;

                        double width = (textRect.width()/z);

                        for (int i = 0; i < chartData.primaryMarkerX.length; i++) {
                            chartData.primaryMarkerX[i] += (off - 1) * width;
                        }
                        for (int i = 0; i < chartData.secondaryMarkerX.length; i++) {
                            chartData.secondaryMarkerX[i] += (off - 1) * width;
                        }
                    }
                    break;
                // Anchored at the right edge and moved left by the same amount. The cap is applied
                // inside the loop, so after the first pass later passes see the capped value.
                case MaxMin: {
                    double width = (textRect.width()/z);
                    for (int i = 0; i < chartData.primaryMarkerX.length; i++) {
                        if (off == 0) {
                            chartData.primaryMarkerX[i] = this.textRect.right;
                        } else {
                            if (off > z + 1)
                                off = z + 1;
                            chartData.primaryMarkerX[i] = this.textRect.right - (off - 1) * width;
                        }
                    }
                    for (int i = 0; i < chartData.secondaryMarkerX.length; i++) {
                        if (off == 0) {
                            chartData.secondaryMarkerX[i] = this.textRect.right;
                        } else {
                            if (off > z + 1)
                                off = z + 1;
                            chartData.secondaryMarkerX[i] = this.textRect.right - (off - 1) * width;
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }

    }

    /**
     * Computes category geometry and series pixel positions. Boundaries and half steps run from
     * the left edge in steps of width/z, scaled by the range direction. Every y is then moved to
     * where the category baseline crosses the value scale. Series points are mapped onto the plot
     * height and centred within their categories. It needs the seriesX/seriesY rows from
     * computeSeriesPoints.
     */
    private void computeBarPoints(ChartAxis3 axis, PlotData chartData) {
        // check if step axis has visible marks
        if (this.textRect == null ||
                axis.getGroups() == null || axis.getGroups().isEmpty() ||
                axis.getTitle() == null)
            return; // no data series
        String[] l = axis.getTitle().categoryNames();

        if (l == null)
            return;
        BaseChart range = axis.findMatchingRange();
        chartData.pointCount = l.length;

        // marks factor
        int z = l.length;
        // The direction multiplies every step, so 1 runs rightward from the left edge and −1 runs
        // leftward.
        int dir = range.getDirection();
        if (range.getTickStyle() != null )
            chartData.barStyleX = range.getTickStyle();
        if (range.getSecondaryTickStyle() != null )
            chartData.barStyleY = range.getSecondaryTickStyle();
        LineChart line = axis.findMatchingSeries();
        SeriesList seriesList = axis.getTitle();
        double[][] data = seriesList.valueArrays();
        // This offset comes from the range and is read as a value on the value scale, the height
        // at which the category baseline sits.
        double off = range.getValueOffset(seriesList);

        ChartStyles.Builder minmax = line.buildChart(axis.getTitle());
        Double ld = minmax.logBase;

        // prepare bars and secondary markers
        double step = this.textRect.width() / z;
        double step2 = step / 2;
        chartData.barX = new double[z+1];
        chartData.barY = new double[z+1];
        for (int i = 0; i < chartData.barX.length; i++) {
            chartData.barX[i] = this.textRect.left + dir * step * i;
            chartData.barY[i] = this.textRect.bottom;
        }
        chartData.barHalfX = new double[z*2];
        chartData.barHalfY = new double[z*2];
        for (int i = 0; i < chartData.barHalfX.length; i++) {
            chartData.barHalfX[i] = this.textRect.left + dir * step2 * i;
            chartData.barHalfY[i] = this.textRect.bottom;
        }
        // line position effect and values computations

        switch (line.position.getValue()) {
            case MinMax:
                if (ld == null) {
                    double max = line.buildChart(axis.getTitle()).getMax();
                    double min = line.buildChart(axis.getTitle()).getMin();
                    // A linear scale maps the offset proportionally onto the height. Example:
                    // height 300, min 0, max 100, off 25 puts the baseline 75 px above the bottom.
                    double nOffset = (double)this.textRect.height() * ((off - min) / (max - min));
                    // modify bars
                    for (int i = 0; i < chartData.barY.length; i++) {
                        chartData.barY[i] = this.textRect.bottom - nOffset;
                    }
                    for (int i = 0; i < chartData.barHalfY.length; i++) {
                        chartData.barHalfY[i] = this.textRect.bottom - nOffset;
                    }
                    // series points
                    for(int i=0; i<chartData.seriesY.length; i++) {
                        for(int j=0; j<chartData.seriesY[i].length; j++) {
                            // Each value is placed the same way. Continuing the example, 50 maps
                            // to 150 px above the bottom.
                            double nPoint = ((double) data[i][j] - min) / (max - min) * (double) this.textRect.height();
                            chartData.seriesY[i][j] = this.textRect.bottom - nPoint;
                        }
                    }
                } else {
                    // log scale
                    double step_log = this.textRect.height() / (minmax.values.size() - 1);
                    if (off == 0) // special case for zero offset
                        off = 1;
                    double nOffset = (double) (Math.log10(off) / Math.log10(ld)) * step_log;
                    // modify bars
                    for (int i = 0; i < chartData.barY.length; i++) {
                        chartData.barY[i] = this.textRect.bottom - nOffset;
                    }
                    for (int i = 0; i < chartData.barHalfY.length; i++) {
                        chartData.barHalfY[i] = this.textRect.bottom - nOffset;
                    }
                    // series points
                    for(int i=0; i<chartData.seriesY.length; i++) {
                        for(int j=0; j<chartData.seriesY[i].length; j++) {
                            // Example: ld 10, three values, height 300 gives step 150, so a value
                            // of 100 lands 300 px above the bottom.
                            double nPoint = (double) (Math.log10(data[i][j]) / Math.log10(ld)) * step_log;
                            chartData.seriesY[i][j] = this.textRect.bottom - nPoint;
                        }
                    }
                }
                break;
            case MaxMin:
                // MaxMin mirrors the same formulas from the top, so larger values sit lower on the
                // canvas.
                if (ld == null) {
                    double max = line.buildChart(axis.getTitle()).getMax();
                    double min = line.buildChart(axis.getTitle()).getMin();
                    double nOffset = (double)this.textRect.height() * ((off - min) / (max - min));
                    // modify bars
                    for (int i = 0; i < chartData.barY.length; i++) {
                        chartData.barY[i] = this.textRect.top + nOffset;
                    }
                    for (int i = 0; i < chartData.barHalfY.length; i++) {
                        chartData.barHalfY[i] = this.textRect.top + nOffset;
                    }
                    // series points
                    for(int i=0; i<chartData.seriesY.length; i++) {
                        for(int j=0; j<chartData.seriesY[i].length; j++) {
                            double nPoint = ((double) data[i][j] - min) / (max - min) * (double) this.textRect.height();
                            chartData.seriesY[i][j] = nPoint + this.textRect.top;
                        }
                    }
                } else {
                    // log scale
                    double step_log = this.textRect.height() / (minmax.values.size() - 1);
                    if (off == 0) // special case for zero offset
                        off = 1;
                    double nOffset = (double) (Math.log10(off) / Math.log10(ld)) * step_log;
                    // modify bars
                    for (int i = 0; i < chartData.barY.length; i++) {
                        chartData.barY[i] = this.textRect.top + nOffset;
                    }
                    for (int i = 0; i < chartData.barHalfY.length; i++) {
                        chartData.barHalfY[i] = this.textRect.top + nOffset;
                    }
                    // series points
                    for(int i=0; i<chartData.seriesY.length; i++) {
                        for(int j=0; j<chartData.seriesY[i].length; j++) {
                            double nPoint = (double) (Math.log10(data[i][j]) / Math.log10(ld)) * step_log;
                            chartData.seriesY[i][j] = nPoint + this.textRect.top;
                        }
                    }
                }
                break;
            default:
                break;
        }


        // series line positioning

        switch (range.position.getValue()) {
            // Points are centred in their categories. Example: step 100 places points at left +
            // 50, left + 150 and so on, or right − 50, right − 150 when the range is reversed.
            case MinMax:
                for (int i = 0; i < chartData.seriesX.length; i++)
                    for (int j = 0; j < chartData.seriesX[i].length; j++) {
                        chartData.seriesX[i][j] = this.textRect.left + step2 + (j*step);
                    }
                break;
            case MaxMin:
                for (int i = 0; i < chartData.seriesX.length; i++)
                    for (int j = 0; j < chartData.seriesX[i].length; j++) {
                        chartData.seriesX[i][j] = this.textRect.right - step2 - (j*step);
                    }
                break;
            default:
                break;
        }
    }

    /**
     * Writes one value label beside each primary marker, formatted as in measureLabelWidth. A
     * MinMax range right-aligns labels left of the marker, and a MaxMin range starts them right of
     * it. The label index doubles as the marker index, since both come from the same values list.
     */
    private void drawValueLabels(ChartAxis3 axis, Canvas canvas, PlotData chartData) {
        if (this.textRect == null || axis.findMatchingSeries() == null)
            return;

        super.applyBorder(axis.findMatchingSeries().textProperties);
        LineChart line = axis.findMatchingSeries();

        BaseChart range = axis.findMatchingRange();
        int dir;
        switch (range.position.getValue()) {
            case MinMax:
                dir = 1;
                break;
            case MaxMin:
                dir = -1;
                break;
            default:
                dir = 1;
                break;
        }
        ChartStyles.Builder minmax = line.buildChart(axis.getTitle());

        final List<Double> valueList = minmax.values;

        double number;
        float textWidth, lineHeight;
        // A 10 px gap, negated for the reversed range so it pushes the label away from the
        // right-hand axis.
        float offset = dir * 10;
        for(int a=0; a < valueList.size(); a++) {
            number = (double) valueList.get(a).doubleValue();
            int variable = (int)number;

            if (number == variable) {
                textWidth = getMetrics().measureWidth(String.valueOf(variable));
                lineHeight = getMetrics().getFontSpacing();
                if (chartData.primaryMarkerX != null  && chartData.primaryMarkerX.length>0
                        && chartData.primaryMarkerY != null && chartData.primaryMarkerY.length>0) {
                    // The label is right-aligned 10 px left of the marker; marker x 100 and width
                    // 30 give x 60. When reversed, x is 100 + 10 = 110. The y is lowered by a
                    // quarter line so the text centres on the tick.
                    canvas.drawText(String.valueOf(variable),
                            (float)(chartData.primaryMarkerX[a]-(dir > 0 ? textWidth : 0)-offset),
                            (lineHeight/4)+(float)chartData.primaryMarkerY[a], getMetrics().getPaint());
                }
            }
            else {
                // The truncated one-decimal form is both measured and drawn, so the alignment uses
                // the exact text shown.
                BigDecimal value = BigDecimal.valueOf(number);
                //get only one significant place to the right of decimal point
                textWidth = getMetrics().measureWidth(value.setScale(1, RoundingMode.DOWN).toString());
                lineHeight = getMetrics().getFontSpacing();
                if (chartData.primaryMarkerX != null  && chartData.primaryMarkerX.length>0
                        && chartData.primaryMarkerY != null  && chartData.primaryMarkerY.length>0) {
                    canvas.drawText(
                            value.setScale(1, RoundingMode.DOWN).toString(),
                            (float)(chartData.primaryMarkerX[a]-(dir > 0 ? textWidth : 0)-offset),
                            (lineHeight/4)+(float)chartData.primaryMarkerY[a],
                            getMetrics().getPaint()
                    );
                }
            }
        }
    }

    /**
     * Writes each category name centred within its category step, one line below the baseline, or
     * above it when the series axis is MaxMin. Null names are skipped but keep their slot.
     * Example: step 100, text width 40 and barX 50 give x 80.
     */
    private void drawCategoryLabels(ChartAxis3 axis, Canvas canvas, PlotData chartData) {
        if (this.textRect == null || axis.findMatchingRange() == null
                || axis.getTitle() == null)
            return;
        final String[] data = axis.getTitle().categoryNames();
        if (data == null)
            return;

        super.applyBorder(axis.findMatchingRange().textProperties);
        int z = data.length; // count of char label - points in line

        // z is the category count, so each label's slot matches the boundary spacing from
        // computeBarPoints for a rightward direction.
        double step = (this.textRect.right - this.textRect.left) / z;
        LineChart line = axis.findMatchingSeries();
        int dir = 1;
        switch (line.position.getValue()) {
            case MaxMin:
                dir = -1;
                break;
            default:
                break;
        }
        BaseChart style = axis.findMatchingRange();
        float textWidth, lineHeight;
        double offset;
        switch (style.position.getValue()) {
            case MinMax:
                for(int a=0; a < data.length; a++) {

                    if(data[a] == null){
                        continue;
                    }
                    textWidth = getMetrics().measureWidth(data[a]);
                    lineHeight = getMetrics().getFontSpacing();

                    // Centring offset within the slot; it goes negative when a name is wider than
                    // its category, so the text spills evenly on both sides.
                    offset = (step-textWidth)/2;
                    if (chartData.barX != null  && chartData.barX.length>0
                            && chartData.barY != null && chartData.barY.length>0) {
                        canvas.drawText(data[a],
                                (float)(offset+chartData.barX[a]),
                                (lineHeight*dir)+(float)chartData.barY[a], getMetrics().getPaint());
                    }
                }
                break;
            // The range runs right to left, so name a uses boundary z − a − 1. Example: with four
            // names, name 0 sits in the slot starting at barX[3]. barY is uniform, so its index
            // makes no difference.
            case MaxMin:
                for(int a=0; a < data.length; a++) {
                    if(data[a] == null){
                        continue;
                    }
                    textWidth = getMetrics().measureWidth(data[a]);
                    lineHeight = getMetrics().getFontSpacing();
                    offset = (step-textWidth)/2;
                    if (chartData.barX != null  && chartData.barX.length>0
                            && chartData.barY != null  && chartData.barY.length>0) {
                        canvas.drawText(data[a],
                                (float) (offset + chartData.barX[data.length - a - 1]),
                                (lineHeight * dir) + (float) chartData.barY[a], getMetrics().getPaint());
                    }
                }
                break;
            default:
                break;
        }
    }


}
