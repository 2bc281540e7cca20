/*
 * Lays out and paints bar charts, whose bars run horizontally, and column charts, whose bars run
 * vertically, on a primary and an optional secondary axis group. The constructor first fixes the
 * legend box altTextRect and the plot area textRect. For each group present it then fills a
 * PlotSeries: value-axis positions first, then category boundaries and bar edges, with
 * fillStackedBars finishing the bar edges. draw only reads those stored numbers and paints in
 * layers: background, outline, legend and text, then grids, ticks and labels of the primary and
 * then the secondary group, and the bars of both last. Nothing is recomputed in draw, so a changed
 * textRect needs the fill methods run again.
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
 * Draws bar and column charts on a primary and an optional secondary axis group.
 */
public final class CartesianChartView extends TextShapeDrawable {

	
	//Specific containers for primary and secondary axes
	private PlotSeries primaryAxes, secondaryAxes;
	
	
	/**
	 * The cast throws ClassCastException when model holds another type. The constructor, draw and
	 * both bounds methods make the same cast, so the model must be a ParagraphWrapper2.
	 */
	@Override
	public final ModelWrapper getTypedShape() {
		return (ParagraphWrapper2) model;
	}

	/**
	 * A group whose getter returns null gets no PlotSeries and its field stays null. draw checks
	 * the same getter before it touches the field, so the two agree.
	 */
	public CartesianChartView(int id, ParagraphWrapper2 shape,
			ChartSettings2 theme, ImageLoader2 loader, Scalable scalable) {

		super(id, shape, theme, loader, scalable);

		// The bounds updates run before any coordinates are filled, because both fill methods read
		// textRect and return without filling anything while it is null. updateAltBounds must come
		// before updateBounds, since the legend-relative layouts in updateBounds read altTextRect.
		updateLabelRect();
		updateAltBounds();
		updateBounds();
		ParagraphWrapper2 cartesianChart= (ParagraphWrapper2) model;
		
		if(cartesianChart.getPrimary() != null)
		{
			primaryAxes = new PlotSeries();
			
			//Fill the coordinates of the value axis first, then those of the category axis
			fillSeriesCoords(cartesianChart.getPrimary(), primaryAxes);
			// fillBarCoords writes into the bar arrays that fillSeriesCoords allocates, and uses
			// the plot.pointCount set there as the series count. Swapping these two calls would
			// leave those arrays null when fillBarCoords reads them.
			fillBarCoords(cartesianChart.getPrimary(), primaryAxes);	
		}
		
		if(cartesianChart.getSecondary() != null)
		{
			// The secondary group computes its own coordinates against the same textRect, so both
			// groups share one plot area.
			secondaryAxes = new PlotSeries();
			fillSeriesCoords(cartesianChart.getSecondary(), secondaryAxes);
			fillBarCoords(cartesianChart.getSecondary(), secondaryAxes);
		}
	}

	@Override
	public final void draw(Canvas canvas) {

		// The superclass paints first, so everything drawn below lands on top of it.
		super.draw(canvas);
		ParagraphWrapper2 cartesianChart= (ParagraphWrapper2) model;
	
		// Legend entries and text go down before any grid line, so grid lines, axes and bars cover
		// them where they overlap.
		drawBackground(canvas);
		drawOutline(canvas);
		drawLabelItems(canvas);
		drawText(canvas);
		
		//Draw the axes that exist in primary
		if(cartesianChart.getPrimary() != null)
		{
			ChartAxis2 axis = cartesianChart.getPrimary();
			
			// The value minor lines, value major lines, category minor lines and category
			// separators are drawn in that order, so each later set paints over the earlier ones.
			// Tick marks, axis lines and labels then follow on top.
			drawGridX(axis, canvas, primaryAxes);
			drawMinorTicks(axis, canvas, primaryAxes);
			drawGridMinor(axis, canvas, primaryAxes);
			drawGridY(axis, canvas, primaryAxes);
			drawMarkers(axis, canvas, primaryAxes);
			drawBarMarkers(axis, canvas, primaryAxes);
			drawValueLabels(axis, canvas, primaryAxes);
			drawAxisLabels(axis, canvas, primaryAxes);
		}
		
		//Draw the axes that exist in secondary
		if(cartesianChart.getSecondary() != null)
		{
			drawGridX(cartesianChart.getSecondary(), canvas, secondaryAxes);
			drawMinorTicks(cartesianChart.getSecondary(), canvas, secondaryAxes);
			drawGridMinor(cartesianChart.getSecondary(), canvas, secondaryAxes);
			drawGridY(cartesianChart.getSecondary(), canvas, secondaryAxes);
			drawMarkers(cartesianChart.getSecondary(), canvas, secondaryAxes);
			drawBarMarkers(cartesianChart.getSecondary(), canvas, secondaryAxes);
			drawValueLabels(cartesianChart.getSecondary(), canvas, secondaryAxes);
			drawAxisLabels(cartesianChart.getSecondary(), canvas, secondaryAxes);
		}
		
		//Draw series in primary axes
		if(cartesianChart.getPrimary() != null)
		{
			// Bars of both groups are painted only after both groups' grids and labels, so no
			// secondary grid line crosses a primary bar.
			drawSeriesPaths(cartesianChart.getPrimary(), canvas, primaryAxes);
		}
		
		//Draw series in secondary axes
		if(cartesianChart.getSecondary() != null)
		{
			drawSeriesPaths(cartesianChart.getSecondary(), canvas, secondaryAxes);
		}
	}
	
	@Override
	public final void applyTransform(final Canvas canvas){
		// Only delegates to the superclass transform.
		super.applyTransform(canvas);
	}
	
	/**
	 * With a manual plot layout the superclass computes textRect. Otherwise textRect is built here
	 * as (left = label width, top, right = posX, bottom = posY), so posX and posY are absolute
	 * edges, not sizes.
	 */
	@Override
	public final void updateBounds(){
		if(((ParagraphWrapper2)model).getParagraphData() != null)
			super.updateBounds();
		else{
			// cx and cy are the model size scaled to the screen; every fraction below is a share
			// of them.
			float cx, cy, labelWidth, posX, posY, top;
			cx = (float) (model.getWidth() * getScaleX2());
			cy = (float) (model.getHeight() * getScaleY2());
			// The placement modes and factors come from PropertyRegistry.INNER_DEFAULTS, not from
			// this chart's model. The modes are cast to EffectMode, so a stored value of another
			// type fails the cast.
			EnumValue modeX = (EnumValue) PropertyRegistry.INNER_DEFAULTS.get(3004); 
			EnumValue modeY = (EnumValue) PropertyRegistry.INNER_DEFAULTS.get(3005);
			DoubleValue2 x = (DoubleValue2) PropertyRegistry.INNER_DEFAULTS.get(3008);
			DoubleValue2 y = (DoubleValue2) PropertyRegistry.INNER_DEFAULTS.get(3009);
			
			ParagraphWrapper2 cartesianChart = (ParagraphWrapper2) model;
			// Without a legend, the plot area starts after the widest value label and 6% of the
			// height down from the top.
			if(cartesianChart.getSectionData() == null){
				labelWidth = measureLabelWidth(cartesianChart.getPrimary());
				cartesianChart.getPrimary();
				top = getAnchorOrdinals();
				// Edge treats the factor as a share of the full width, while Factor adds it to the
				// label width. With cx = 400, x = 0.9 and labelWidth = 40, Edge gives a right edge
				// of 360 and Factor gives 400. Any other mode gives 0, which collapses the
				// rectangle.
				switch ((EffectMode) modeX.getValue()) {
	            case Edge:
	                posX = (float) (x.getValue() * cx);
	                break;
	            case Factor:
	                posX = (float) (labelWidth + cx * x.getValue());
	                break;
	            default:
	            	posX = 0.0f;
	            	break;
				}
				
				// The bottom edge follows the same choice, measured from the top offset instead of
				// from the label width.
				switch ((EffectMode) modeY.getValue()) {
	            case Edge:
	                posY = (float) (y.getValue() * cy);
	                break;
	            case Factor:
	                posY = (float) (top + y.getValue() * cy);
	                break;
	            default:
	            	posY = 0.0f;
	            	break;
				}
				
				// RectF takes left, top, right and bottom, so posX and posY are edges. A right
				// edge smaller than labelWidth yields a negative width.
				textRect = new RectF(labelWidth, top, posX, posY);
			}
			else{
				// Each legend position reserves room on its own side. With a bottom legend and cy
				// = 300, the plot runs from y 15 to y 225 across the full width. TopRight and
				// Right end the plot 2.3% of the width left of the legend box. Left starts it 1.5%
				// of the width right of the box, plus the label width.
				switch(((ParagraphWrapper2) model).getSectionData().getPosition()){
				case Bottom:
					labelWidth = measureLabelWidth(cartesianChart.getPrimary());
					top = cy * 0.05f;
					posY = 0.7f * cy + top;
					posX = cx;
					break;
				case TopRight:
					labelWidth = measureLabelWidth(cartesianChart.getPrimary());
					// For TopRight the plot starts 5% of the height below the legend's bottom edge
					// and is 52.2% of the height tall.
					posX = altTextRect.left - 0.023f * cx;
					top = 0.05f * cy + altTextRect.bottom;
					posY = 0.522f * cy + top;
					break;
				case Left:
					float posLeft = altTextRect.right;
					// The left edge adds up the legend's right edge, a 1.5% gap and the widest
					// value label. The right edge then follows the same Edge or Factor rule as
					// without a legend.
					labelWidth = (float) (((ParagraphWrapper2) model).getWidth() * getScaleX2()) * 0.015f + posLeft + measureLabelWidth(cartesianChart.getPrimary());
					
					switch ((EffectMode) modeX.getValue()) {
		            case Edge:
		                posX = (float) (x.getValue() * cx);
		                break;
		            case Factor:
		                posX = (float) (labelWidth + cx * x.getValue());
		                break;
		            default:
		            	posX = 0.0f;
		            	break;
					}
					
					cartesianChart.getPrimary();
					top = getAnchorOrdinals();
					switch ((EffectMode) modeY.getValue()) {
		            case Edge:
		                posY = (float) (y.getValue() * cy);
		                break;
		            case Factor:
		                posY = (float) (top + y.getValue() * cy);
		                break;
		            default:
		            	posY = 0.0f;
		            	break;
					}
					break;
				case Right:
					labelWidth = measureLabelWidth(cartesianChart.getPrimary());
					// Right ends the plot before the legend like TopRight does. Its top and bottom
					// follow the default rules, because this legend is centred vertically beside
					// the plot.
					posX = altTextRect.left - (float) (model.getWidth() * getScaleX2()) * 0.023f;
					cartesianChart.getPrimary();
					top = getAnchorOrdinals();
					
					switch ((EffectMode) modeY.getValue()) {
		            case Edge:
		                posY = (float) (y.getValue() * cy);
		                break;
		            case Factor:
		                posY = (float) (top + y.getValue() * cy);
		                break;
		            default:
		            	posY = 0.0f;
		            	break;
					}
					break;
				case Top:
					labelWidth = measureLabelWidth(cartesianChart.getPrimary());
					top = 0.05f * cy + altTextRect.bottom;
					posY = 0.7f * cy + top;
					posX = cx;
					break;
				// Unknown positions leave a zero-size rectangle at the origin.
				default:
					posY = 0.0f;
					top = 0.0f;
					posX = 0.0f;
					labelWidth = 0.0f;
					break;
				}
				textRect = new RectF(labelWidth, top, posX, posY);
			}
		}

	}


	/**
	 * Computes altTextRect, the legend box. With a stored legend layout the superclass does it;
	 * otherwise the box is sized from the series names that drawLabelItems lists, one entry per
	 * name. With no legend or no series, altTextRect is left as it was.
	 */
	@Override
	public final void updateAltBounds(){ 
		// maxHeight becomes the tallest line spacing among the entries; the legend icon is half of
		// it.
		float maxHeight = 0;
		if(((ParagraphWrapper2) model).getSectionData() != null){
			if (((ParagraphWrapper2)model).getSectionData().layout != null){
				// The superclass places the legend when it has a stored layout.
				super.updateAltBounds();
			}
			else{
				if(((ParagraphWrapper2)model).getTableData() == null ||  ((ParagraphWrapper2)model).getTableData().seriesNames() == null)
					return;
				String[] categories = ((ParagraphWrapper2)model).getTableData().seriesNames(); 
				float totalWidth = 0, width = 0;
				for(int i = 0; i < categories.length; i++){
					// Each entry is measured with its own text style when it has one, and
					// otherwise with the legend's shared text properties. applyBorder is called
					// with that style before the metrics are read.
					CharacterProperties tempLP = ((ParagraphWrapper2)model).getSectionData().getEntryStyle(i);
					if(tempLP == null)
						tempLP = ((ParagraphWrapper2)model).getSectionData().textProperties;
					applyBorder(tempLP);
					// totalWidth sums all the names for the single-row legends at Top and Bottom.
					// width keeps only the widest name, for the single-column legends at the
					// sides.
					totalWidth += getMetrics().measureWidth(categories[i]); 
					maxHeight = maxHeight < getMetrics().getFontSpacing()?getMetrics().getFontSpacing():maxHeight;
					width = width < getMetrics().measureWidth(categories[i])?getMetrics().measureWidth(categories[i]):width;
				}
				float iconheight = maxHeight*0.5f;
				float minX = 0, minY = 0, maxX = 0, maxY = 0;

				switch(((ParagraphWrapper2)model).getSectionData().getPosition()){
				case Bottom:
					// Take a 500 by 300 shape with three names of total width 150 and line spacing
					// 20, so the icon is 10. Then maxY = 289.5, minY = 289.5 - 10 - 18 = 261.5,
					// and the content width is 76 + 30 + 150 + 30 = 286. So minX = (500 - 286) / 2
					// = 107 and maxX = 393, which centres the row.
					maxY = (float) (model.getHeight() * getScaleY2()) - (float) (model.getHeight() * getScaleY2()) * 0.035f;
					minY = maxY - iconheight - (float) (model.getHeight() * getScaleY2()) * 0.03f*2;
					maxX = (float) (model.getWidth() * getScaleX2()) * 0.038f * (categories.length+1) + (float) (model.getWidth() * getScaleX2()) * 0.02f * categories.length + totalWidth;
					maxX = iconheight*categories.length + maxX;
					minX = ((float)(model.getWidth() * getScaleX2()) - maxX)/2;
					maxX += minX;
					altTextRect = new RectF(minX, minY, maxX, maxY);
					break;
				case Right:	
					// The single column is anchored 2% inside the right edge. Its width is two 2%
					// gaps, the icon and the widest name. Each entry adds 8% of the height plus
					// the icon, and the box is centred vertically: three entries on a 300-high
					// shape with icon 10 take 102 px, from y 99 to y 201.
					maxX = (float) (model.getWidth() * getScaleX2()) - (float) (model.getWidth() * getScaleX2()) * 0.02f;
					minX = maxX - (float) (model.getWidth() * getScaleX2()) * 0.02f - iconheight - (float) (model.getWidth() * getScaleX2()) * 0.02f - width;
					maxY = (float) (model.getHeight() * getScaleY2()) * 0.08f*categories.length + iconheight*categories.length;
					minY = ((float)(model.getHeight() * getScaleY2()) - maxY)/2;
					maxY += minY;
					altTextRect = new RectF(minX, minY, maxX, maxY);
					break;			
				case Left:
					// Mirror image of Right, anchored 2% inside the left edge.
					minX = (float) (model.getWidth() * getScaleX2()) * 0.02f;
					maxX = minX + (float) (model.getWidth() * getScaleX2()) * 0.02f + iconheight + (float) (model.getWidth() * getScaleX2()) * 0.02f + width;
					maxY = (float) (model.getHeight() * getScaleY2()) * 0.08f*categories.length + iconheight*categories.length;
					minY = ((float)(model.getHeight()  * getScaleY2()) - maxY)/2;
					maxY += minY;
					altTextRect = new RectF(minX, minY, maxX, maxY);
					break;
				case TopRight:
					// Sized like Right, but starting 3.5% of the height from the top instead of
					// centred.
					maxX = (float) (model.getWidth() * getScaleX2()) - (float) (model.getWidth() * getScaleX2()) * 0.02f;
					minX = maxX - (float) (model.getWidth() * getScaleX2()) * 0.02f - iconheight - (float) (model.getWidth() * getScaleX2()) * 0.02f - width;
					minY =  (float) (model.getHeight() * getScaleY2()) * 0.035f;
					maxY = iconheight*categories.length + (float) (model.getHeight() * getScaleY2()) * 0.08f*categories.length + minY;
					altTextRect = new RectF(minX, minY, maxX, maxY);
					break;
				case Top:
					// Sized like Bottom, but starting 3.5% of the height from the top.
					minY = (float) (model.getHeight() * getScaleY2()) * 0.035f;
					maxY = minY + iconheight + (float) (model.getHeight() * getScaleY2()) * 0.03f*2;
					maxX = (float) (model.getWidth() * getScaleX2()) * 0.038f * (categories.length+1) + (float) (model.getWidth() * getScaleX2()) * 0.02f * categories.length + totalWidth;
					maxX = iconheight*categories.length + maxX;
					minX = ((float)(model.getWidth() * getScaleX2()) - maxX)/2;
					maxX += minX;
					altTextRect = new RectF(minX, minY, maxX, maxY);
					break;
				// Other positions leave altTextRect unchanged.
				default:
				}
			}
		}
	}
	
	/**
	 * Holds the computed coordinates and paints of one axis group.
	 */
	public final class PlotSeries {
		
		/**
		 * pointCount is the number of value rows, one per series, and bounds the outer index of
		 * every bar array. categoryCount is the number of category names and bounds the inner
		 * index. Both stay 0 until the fill methods set them, and drawSeriesPaths draws nothing
		 * while either is 0.
		 */
		int pointCount, categoryCount;
		
		//Value axis coordinates
		double[] xCoords, yCoords;
		/**
		 * Screen positions of range.ticks. xCoords and yCoords hold those of
		 * range.values, index for index.
		 */
		double[] xTicks, yTicks;
		
		//Category axis coordinates
		double[] xLabelX, xLabelY;
		/**
		 * xLabelX and xLabelY hold the cc + 1 category boundaries, and xMinorX and xMinorY hold 2
		 * * cc positions at half-category spacing. The paint fields below are rebuilt by the four
		 * grid-drawing methods on every draw.
		 */
		double[] xMinorX, xMinorY;
		
		//Bar rectangles per series and category
		double[][] barLeft, barStart, barEnd, barValue;
		
		// Styles obtained from the current series.
		Paint axisPaint, gridPaint, minorGridPaint, tickPaint;
		
		//Styles for ticks
		ChartStyles.TickStyle primaryTickStyle = ChartStyles.TickStyle.Cross;
		/**
		 * primaryTickStyle and secondaryTickStyle steer drawMarkers at the value points and at the
		 * ticks. xTickStyle and yTickStyle steer drawBarMarkers at the category boundaries and at
		 * the half-category positions. Each is replaced only when the axis style supplies a style;
		 * otherwise Cross stays.
		 */
		ChartStyles.TickStyle secondaryTickStyle = ChartStyles.TickStyle.Cross;
		ChartStyles.TickStyle xTickStyle = ChartStyles.TickStyle.Cross;
		ChartStyles.TickStyle yTickStyle = ChartStyles.TickStyle.Cross;
		
	}
	
	/**
	 * Fill PlotSeries with the value axis coordinates for the series inside
	 * the current ChartAxis.
	 */
	private void fillSeriesCoords(ChartAxis2 axis, PlotSeries plot) {
		
		// Returning here leaves every array of the plot null and pointCount at 0.
		if(textRect == null || axis.getSeries() == null 
				|| axis.getSeries().isEmpty())
			return;
		
		// The value-axis style is used without a null check, so an axis with series must also
		// yield a style from findSeriesOnAxis.
		LineChart chartStyle = axis.findSeriesOnAxis();
		
		//Get the tick styles
		if(chartStyle.getTickStyle() != null)
		{
			plot.primaryTickStyle = chartStyle.getTickStyle();
		}
		
		if(chartStyle.getSecondaryTickStyle() != null)
		{
			plot.secondaryTickStyle = chartStyle.getSecondaryTickStyle();
		}	
		
		
		// range holds the scale: values are the labelled points, ticks are the tick values, and
		// logBase is null for a linear scale.
		ChartStyles.Builder range = chartStyle.buildChart(axis.getTitle());
		double[][] dataValues = axis.getTitle().valueArrays();
		
		// One bar-coordinate row is allocated per value row, each as long as that row, so
		// barLeft[i][j] addresses series i and category j.
		plot.pointCount = dataValues.length;
		plot.barLeft = new double[plot.pointCount][];
		plot.barStart = new double[plot.pointCount][];
		plot.barEnd = new double[plot.pointCount][];
		plot.barValue = new double[plot.pointCount][];
		if(dataValues != null)
		{
			for(int i=0; i< dataValues.length; i++)
			{
				if(dataValues[i] != null)
				{
					for(int j=0; j< dataValues[i].length; j++)
					{
						plot.barLeft[i] = new double[dataValues[i].length];
						plot.barStart[i] = new double[dataValues[i].length];
						plot.barEnd[i] = new double[dataValues[i].length];
						plot.barValue[i] = new double[dataValues[i].length];
					}
				}
			}
		}
		
		List<Double> dataPoints = range.values;
		List<Double> dataTicks = range.ticks;
		Double logBase = range.logBase;
		
		//The crossing axis decides where the value axis is placed
		BaseChart scaleStyle = axis.findGroupOnAxis();
		
		// Without a category-axis style the bar arrays exist, but xCoords, yCoords, xTicks and
		// yTicks stay null.
		if(scaleStyle == null)
		{
			return;
		}
		
		if(axis.getTitle() != null)
		{
			if(axis.getTitle().categoryNames() != null)
			{
				
				//Calculate the category count
				int categoryCount = axis.getTitle().categoryNames().length;
				// stackOffset places the value axis along the category axis. A value of 0 keeps
				// the default edge, and a value n moves the axis n - 1 category cells in. Values
				// above categoryCount + 1 are capped there, which is the far edge.
				double stackOffset = chartStyle.getValueOffset(axis.getTitle());
				
				switch(axis.getGroupType())
				{
					// In a bar chart the value axis runs horizontally, so every point shares one y
					// and only x varies.
					case Bar:
	
						switch(chartStyle.position.getValue())
						{
							case MinMax:{
								// On a linear scale, ticks and points are spread evenly across the
								// width. With a width of 300 and 7 ticks the spacing is 50, so
								// ticks fall at left + 0, 50, ..., 300. At least two ticks and two
								// values are needed for a finite spacing.
								if(logBase == null)
								{
									
									//Get the interval between tick-marks
									double dtickInterval = (textRect.right - textRect.left) / (dataTicks.size() -1);
									
									//Get the interval between data points
									double dpointInterval = (textRect.right - textRect.left) / (dataPoints.size() -1);
									
									plot.xTicks= new double[dataTicks.size()];										
									plot.yTicks= new double[dataTicks.size()];
									for(int i=0; i<dataTicks.size(); i++)
									{
										plot.yTicks[i]= textRect.bottom;
										plot.xTicks[i]= textRect.left + (i * dtickInterval);
									}
																		
									plot.xCoords= new double[dataPoints.size()];
									
									plot.yCoords= new double[dataPoints.size()];
									for(int i=0; i< dataPoints.size(); i++)
									{
										plot.yCoords[i]= textRect.bottom;
										plot.xCoords[i]= textRect.left + (i * dpointInterval);
									}
								}
								else{
									
									// On a log scale the points stay evenly spaced, and each tick
									// goes log(tick) / log(logBase) point spacings from the left.
									// With base 10, three values and width 200 the spacing is 100,
									// so a tick of 1 lands on the left edge and a tick of 50 at
									// about left + 169.9.
									double dpointInterval = (textRect.right - textRect.left) / (dataPoints.size() -1);
									
									plot.xTicks= new double[dataTicks.size()];										
									plot.yTicks= new double[dataTicks.size()];
									for(int i=0; i<dataTicks.size(); i++)
									{
										plot.yTicks[i]= textRect.bottom;
										double ratio = (double) Math.log10(dataTicks.get(i)) / Math.log10(logBase);
										plot.xTicks[i]= (ratio * dpointInterval) + textRect.left;
									}
									
									plot.xCoords= new double[dataPoints.size()];
									plot.yCoords = new double[dataPoints.size()];
									
									for(int i=0; i< dataPoints.size(); i++)
									{
										plot.yCoords[i]= textRect.bottom;
										plot.xCoords[i]= textRect.left + (i * dpointInterval);
									}
								}					
								
								break;
							}
							// On a reversed scale the same spacings are measured leftward from the
							// right edge, so the first value sits at the right.
							case MaxMin:{
								
								if(logBase == null)
								{
									
									//Get the interval between tick-marks
									double dtickInterval = (textRect.right - textRect.left) / (dataTicks.size() -1);
									
									//Get the interval between data points
									double dpointInterval = (textRect.right - textRect.left) / (dataPoints.size() -1);
									
									plot.xTicks= new double[dataTicks.size()];										
									plot.yTicks= new double[dataTicks.size()];
									for(int i=0; i<dataTicks.size(); i++)
									{
										plot.xTicks[i]= textRect.right - (i * dtickInterval);
										plot.yTicks[i]= textRect.bottom;
									}
																		
									plot.xCoords= new double[dataPoints.size()];
									plot.yCoords= new double[dataPoints.size()];
							
									for(int i=0; i< dataPoints.size(); i++)
									{
										plot.yCoords[i]= textRect.bottom;
										plot.xCoords[i]= textRect.right - (i * dpointInterval);
									}		
								}
								else{
									
									//Get the interval between data points
									double dpointInterval = (textRect.right - textRect.left) / (dataPoints.size() -1);
									
									plot.xTicks= new double[dataTicks.size()];										
									plot.yTicks= new double[dataTicks.size()];
									for(int i=0; i<dataTicks.size(); i++)
									{
										double ratio = (double) Math.log10(dataTicks.get(i)) / Math.log10(logBase);
										plot.xTicks[i]= textRect.right - (ratio * dpointInterval);
										plot.yTicks[i]= textRect.bottom;
									}
																		
									plot.xCoords= new double[dataPoints.size()];
									plot.yCoords= new double[dataPoints.size()];
							
									for(int i=0; i< dataPoints.size(); i++)
									{
										plot.yCoords[i]= textRect.bottom;
										plot.xCoords[i]= textRect.right - (i * dpointInterval);
									}	
								}
							
								break;	
							}
						}
						
						switch(scaleStyle.position.getValue())
						{
							// With MinMax the axis stays at the bottom when stackOffset is 0 and
							// is otherwise lifted. With height 200 and 4 categories one step is
							// 50, so stackOffset 3 lifts the axis by 100. A stackOffset of 7 is
							// capped to 5 and lifts it by 200, onto the top edge.
							case MinMax:
							{
								
								if(stackOffset == 0)
								{
									break;
								}
								
								//Sanity
								if(stackOffset > categoryCount+1)
								{
									stackOffset = categoryCount+1;
								}
								
								//Shift every Y axis coordinate by the stack offset
								double dstackHeight = (double) ((textRect.height()) / categoryCount);
								for(int i=0; i< plot.yCoords.length; i++)
								{
									plot.yCoords[i] -= ((stackOffset -1) * dstackHeight);
								}
								for(int i=0; i< plot.yTicks.length; i++)
								{
									plot.yTicks[i] -= ((stackOffset -1) * dstackHeight);
								}
								
								break;
							}
						
							// MaxMin measures from the top instead: stackOffset 0 puts the axis on
							// the top edge, and n puts it n - 1 category heights below that edge.
							case MaxMin:
							{
								double dstackHeight = (double) ((textRect.height()) / categoryCount);
								for(int i=0; i< plot.yCoords.length; i++)
								{
							
									//Start on the top of the textRect
									if(stackOffset == 0)
									{
										plot.yCoords[i]= textRect.top;
										continue;
									}
									
									else
									{
										//Sanity
										if(stackOffset > categoryCount+1)
										{
											stackOffset = categoryCount+1;
										}
										
										plot.yCoords[i]= (textRect.top + ((stackOffset-1) * dstackHeight));
									}
								}	
								
								for(int i=0; i< plot.yTicks.length; i++)
								{
								
									if(stackOffset == 0)
									{
										plot.yTicks[i]= textRect.top;
										continue;
									}
									
									else
									{
										//Sanity
										if(stackOffset > categoryCount+1)
										{
											stackOffset = categoryCount+1;
										}
										
										plot.yTicks[i]= (textRect.top + ((stackOffset-1) * dstackHeight));
									}
									
								}	
								
								break;
							}
							
						}
						
						break;
					
					// In a column chart the value axis is vertical, so points share one x and
					// climb from the bottom.
					case Column:

						switch(chartStyle.position.getValue())
						{
							case MinMax:
							{
								// Points are spaced evenly but upward: height 200 and 5 values put
								// them at bottom - 0, 50, 100, 150 and 200. The log branch places
								// ticks at log(tick) / log(logBase) spacings above the bottom.
								if(logBase == null)
								{
									
									double dtickInterval = (textRect.bottom - textRect.top) / (dataTicks.size() -1);
									double dpointInterval = (textRect.bottom - textRect.top) / (dataPoints.size() -1);
									
									plot.xTicks = new double[dataTicks.size()];
									plot.yTicks = new double[dataTicks.size()];
									for(int i=0; i< dataTicks.size(); i++)
									{
										plot.xTicks[i]= textRect.left;
										plot.yTicks[i]= textRect.bottom - (i * dtickInterval);
									}
									
									plot.xCoords= new double[dataPoints.size()];
									plot.yCoords= new double[dataPoints.size()];
									
									for(int i=0; i< dataPoints.size(); i++)
									{
										plot.xCoords[i]= textRect.left;
										plot.yCoords[i]= textRect.bottom - (i * dpointInterval);
									}
								}
									
								else{
									
									double dpointInterval = (textRect.bottom - textRect.top) / (dataPoints.size() -1);
									
									plot.xTicks = new double[dataTicks.size()];
									plot.yTicks = new double[dataTicks.size()];
									for(int i=0; i< dataTicks.size(); i++)
									{
										plot.xTicks[i]= textRect.left;
										double ratio = (double) Math.log10(dataTicks.get(i)) / Math.log10(logBase);
										plot.yTicks[i]= textRect.bottom - (ratio * dpointInterval);
									}
									
									plot.xCoords= new double[dataPoints.size()];
									plot.yCoords= new double[dataPoints.size()];
									
									for(int i=0; i< dataPoints.size(); i++)
									{
										plot.xCoords[i]= textRect.left;
										plot.yCoords[i]= textRect.bottom - (i * dpointInterval);
									}
								}
								
								
								break;
							}
							// On a reversed scale the values run downward from the top edge.
							case MaxMin:
								
								if(logBase == null)
								{
									
									double dtickInterval = (textRect.bottom - textRect.top) / (dataTicks.size() -1);
									double dpointInterval = (textRect.bottom - textRect.top) / (dataPoints.size() -1);
									
									plot.xTicks = new double[dataTicks.size()];
									plot.yTicks = new double[dataTicks.size()];

									for(int i=0; i<dataTicks.size(); i++)
									{
										plot.xTicks[i]= textRect.left;
										plot.yTicks[i]= textRect.top + (i * dtickInterval);
									}
											
									plot.xCoords= new double[dataPoints.size()];
									plot.yCoords= new double[dataPoints.size()];
									
									for(int i=0; i< dataPoints.size(); i++)
									{
										plot.xCoords[i]= textRect.left;
										plot.yCoords[i]= textRect.top + (i * dpointInterval);
									}	
								}
								else{
									
									double dpointInterval = (textRect.bottom - textRect.top) / (dataPoints.size() -1);
									
									plot.xTicks = new double[dataTicks.size()];
									plot.yTicks = new double[dataTicks.size()];

									for(int i=0; i<dataTicks.size(); i++)
									{
										plot.xTicks[i]= textRect.left;
										double ratio = (double)Math.log10(dataTicks.get(i)) / Math.log10(logBase);
										plot.yTicks[i]= textRect.top + (ratio * dpointInterval);
									}
											
									plot.xCoords= new double[dataPoints.size()];
									plot.yCoords= new double[dataPoints.size()];
									
									for(int i=0; i< dataPoints.size(); i++)
									{
										plot.xCoords[i]= textRect.left;
										plot.yCoords[i]= textRect.top + (i * dpointInterval);
									}		
								}
								
								break;
						}
						
						// For columns the crossing moves the axis rightward by whole category
						// widths; a stackOffset of 0 keeps it on the left edge.
						switch(scaleStyle.position.getValue())
						{
							case MinMax:
							{
								if(stackOffset == 0)
								{
									break;
								}
								
								//Sanity
								if(stackOffset > categoryCount+1)
								{
									stackOffset = categoryCount+1;
								}
								
								double dstackHeight = (double) ((textRect.width()) / categoryCount);
								for(int i=0; i< plot.xCoords.length; i++)
								{
									plot.xCoords[i] += ((stackOffset -1) * dstackHeight);
								}	
								
								for(int i=0; i< plot.xTicks.length; i++)
								{
									plot.xTicks[i] += ((stackOffset -1) * dstackHeight);
								}	
								
								break;
							}
							// MaxMin anchors the axis on the right edge and moves it leftward by
							// (stackOffset - 1) category widths; 0 keeps it on the right edge.
							case MaxMin:
							{							
								double dstackHeight = (double) ((textRect.width()) / categoryCount);
								for(int i=0; i< plot.xCoords.length; i++)
								{
									if(stackOffset == 0)
									{
										plot.xCoords[i]= textRect.right;
										continue;
									}
									
									else
									{
										//Sanity
										if(stackOffset > categoryCount+1)
										{
											stackOffset = categoryCount+1;
										}
										
										plot.xCoords[i]= (textRect.right - ((stackOffset-1) * dstackHeight));
									}
								}	
								
								for(int i=0; i< plot.xTicks.length; i++)
								{
									if(stackOffset == 0)
									{
										plot.xTicks[i]= textRect.right;
										continue;
									}
									
									else
									{
										//Sanity
										if(stackOffset > categoryCount+1)
										{
											stackOffset = categoryCount+1;
										}
										
										plot.xTicks[i]= (textRect.right - ((stackOffset-1) * dstackHeight));
									}									
								}	
								
								break;
							}
						}
								
						break;
				}

			}
		}
	}
	
	/**
	 * Fill PlotSeries with the category axis and bar coordinates for the group inside
	 * the ChartAxis.
	 */
	private void fillBarCoords(ChartAxis2 axis, PlotSeries plot) {
		
		// Both the group list and the category names are needed. Without them the category arrays
		// stay null and no bar edges are set.
		if(textRect == null || axis.getGroups() == null || axis.getGroups().isEmpty())
			return;
		
		BarSeriesStyle barStyle = axis.findGroupOnAxis();
		if(axis.getTitle() == null || axis.getTitle().categoryNames() == null)
			return;
		
		//Setup variables
		String[] cats = axis.getTitle().categoryNames();
		plot.categoryCount = cats.length;
		// cc is the number of equal cells the plot is divided into along the category axis.
		int cc = cats.length;
		// sc, the axis's tick mark skip (1 unless set), multiplies the boundary spacing; with
		// sc = 1 the cc + 1 boundaries span the plot exactly.
		int sc = barStyle.tickMarkSkip == null ? 1 : barStyle.tickMarkSkip.getValue();
			
		//Get the tick styles
		if(barStyle.getTickStyle() != null)
		{
			plot.xTickStyle= barStyle.getTickStyle();
		}
		
		if(barStyle.getSecondaryTickStyle() != null)
		{
			plot.yTickStyle= barStyle.getSecondaryTickStyle();					
		}
		
		LineChart chartStyle = axis.findSeriesOnAxis();
		
		double[][] values = axis.getTitle().valueArrays();
		// baseValue, taken from the category-axis style for this series list, is the value every
		// bar grows from.
		double baseValue = barStyle.getValueOffset(axis.getTitle());
		ChartStyles.Builder range = chartStyle.buildChart(axis.getTitle());
		Double logBase = range.logBase; 
			
		switch(axis.getGroupType())
		{
			//Bars are horizontal, columns are vertical.
			case Bar:
			{
				//Calculate category height
				double categoryHeight= (double) ((textRect.height()) / cc);
				// Categories stack from the bottom up: each gets an equal share of the height, and
				// each minor step is half a cell.
				double barHeight= (double) (categoryHeight / 2);
				
				double tickInterval = (double) (sc * categoryHeight);
				double tickInterval2 = (double) (sc * barHeight);
									
				// With height 200, 4 categories and sc = 1 the step is 50, so xLabelY runs from
				// the bottom to bottom - 200, the top edge. The 8 minor positions run from the
				// bottom to bottom - 175 in steps of 25, stopping short of the top. The x values
				// set here are replaced below by the base-value position.
				plot.xLabelX = new double[cc+1];
				plot.xLabelY = new double[cc+1];
				for(int i=0; i< cc+1; i++)
				{
					plot.xLabelX[i]= textRect.left;
					plot.xLabelY[i]= textRect.bottom - (tickInterval * i);
				}
										
				plot.xMinorX= new double[cc*2];
				plot.xMinorY = new double[cc*2];
				for(int i=0; i< cc*2; i++)
				{
					plot.xMinorX[i]= textRect.left;
					plot.xMinorY[i] = textRect.bottom - (tickInterval2 * i);
				}	
				
				switch(chartStyle.position.getValue())
				{	
					case MinMax:{
								
						//Deal with logarithmic bars.
						if(logBase != null)
						{
							//Get the interval between data points
							double dividerHeight = (textRect.width()) / (range.values.size() -1);
														
							//Position of the base value on the logarithmic scale
							double barStart = Math.log10((baseValue == 0? 1 : baseValue)) / Math.log10(logBase);
							// A base value of 0 is taken as 1, whose logarithm is 0, so the bars
							// then start at the left edge. Every plotted value must be positive
							// for its logarithm to be finite.
							for(int i=0; i<plot.xLabelX.length; i++)
							{
								plot.xLabelX[i]= textRect.left + (barStart * dividerHeight);
							}
													
							for(int i=0; i<plot.xMinorX.length; i++)
							{
								plot.xMinorX[i]= textRect.left + (barStart * dividerHeight);
							}	
							
							for(int i=0; i<plot.barStart.length; i++)
							{
								for(int j=0; j<plot.barStart[i].length; j++)
								{
									plot.barStart[i][j]= textRect.left + (barStart * dividerHeight) ;
								}
							}
								
							for(int i=0; i<plot.barValue.length; i++)
							{
								for(int j=0; j<plot.barValue[i].length; j++)
								{
									// With base 10, five values and width 400 the spacing is 100,
									// so a value of 1000 ends 3 spacings in, at left + 300.
									double barPos = Math.log10(values[i][j]) / Math.log10(logBase);
									plot.barValue[i][j]= (barPos * dividerHeight) + textRect.left;
								}
							}
							
						}
						else{
							//Get the interval between the maximum and the minimum value
							double max = chartStyle.buildChart(axis.getTitle()).getMax();
							// Linear positions are shares of the max - min span. With min 0, max
							// 100, width 300 and base 20, the bars start at left + 60 and a value
							// of 40 ends at left + 120. A value below the base ends left of its
							// start.
							double min = chartStyle.buildChart(axis.getTitle()).getMin();
							double baseToMinDist= max - min;
							
							//Distance of the base value from the minimum
							double intervalBetweenValAndMin= baseValue - min;
							
							//Get the relative distance
							double ratio= intervalBetweenValAndMin/baseToMinDist;
							
							//Offset of the base value inside the chart rectangle
							double midPointY= textRect.width() * ratio;
							
							for(int i=0; i<plot.xLabelX.length; i++)
							{
								plot.xLabelX[i]= textRect.left + midPointY;
							}								
							for(int i=0; i<plot.xMinorX.length; i++)
							{
								plot.xMinorX[i]= textRect.left + midPointY;
							}								
							for(int i=0; i<plot.barStart.length; i++)
							{
								for(int j=0; j<plot.barStart[i].length; j++)
								{
									plot.barStart[i][j]= textRect.left + midPointY;
								}
							}
							
							for(int i=0; i<plot.barValue.length; i++)
							{
								for(int j=0; j<plot.barValue[i].length; j++)
								{
									double distance= values[i][j] - min;
									double ratio2= distance/baseToMinDist;
									plot.barValue[i][j]= (textRect.width() * ratio2) + textRect.left;
								}
							}
						}
						break;
					}
					
					// With a reversed value axis the same distances are taken leftward from the
					// right edge, so bars grow toward the left.
					case MaxMin:{
						
						if(logBase != null)
						{
				
							//Get the interval between data points
							double dividerHeight = (textRect.width()) / (range.values.size() -1);
														
							double barStart = Math.log10((baseValue == 0? 1 : baseValue)) / Math.log10(logBase);
							for(int i=0; i<plot.xLabelX.length; i++)
							{
								plot.xLabelX[i]= textRect.right - (barStart * dividerHeight);
							}															
							for(int i=0; i<plot.xMinorX.length; i++)
							{
								plot.xMinorX[i]= textRect.right - (barStart * dividerHeight);
							}
							for(int i=0; i<plot.barStart.length; i++)
							{
								for(int j=0; j<plot.barStart[i].length; j++)
								{
									plot.barStart[i][j]= textRect.right - (barStart * dividerHeight);
								}
							}
								
							for(int i=0; i<plot.barValue.length; i++)
							{
								for(int j=0; j<plot.barValue[i].length; j++)
								{
									double barPos = Math.log10(values[i][j]) / Math.log10(logBase);
									plot.barValue[i][j]= textRect.right - (barPos * dividerHeight);
								}
							}
							
						}
						else{
							
							//Get the interval between the maximum and the minimum value
							double max = chartStyle.buildChart(axis.getTitle()).getMax();
							double min = chartStyle.buildChart(axis.getTitle()).getMin();
							double baseToMinDist= max - min;
							
							//Distance of the base value from the minimum
							double intervalBetweenValAndMin= baseValue - min;
							
							double ratio= intervalBetweenValAndMin/baseToMinDist;
							 
							//Offset of the base value from the right edge
							double midPointX= textRect.width() * ratio;
							for(int i=0; i<plot.xLabelX.length; i++)
							{
								plot.xLabelX[i]= textRect.right - midPointX;
							}										
							for(int i=0; i<plot.xMinorX.length; i++)
							{
								plot.xMinorX[i]= textRect.right - midPointX;
							}
							for(int i=0; i<plot.barStart.length; i++)
							{
								for(int j=0; j<plot.barStart[i].length; j++)
								{
									plot.barStart[i][j]= textRect.right - midPointX;
								}
							}
							for(int i=0; i<plot.barValue.length; i++)
							{
								for(int j=0; j<plot.barValue[i].length; j++)
								{
									double distance= values[i][j] - min;
									double ratio2= distance/baseToMinDist;
									plot.barValue[i][j]= textRect.right - (textRect.width() * ratio2);
								}
							}	
						}
						
						break;
					}
				}
			
				// Bar edges along the category axis share out the plot height. axis.getRotation()
				// is passed as the gap width and axis.getOffset() as the overlap, both in percent.
				fillStackedBars(textRect.height(), plot.pointCount, plot.categoryCount, axis.getRotation(), axis.getOffset(), 
						barStyle.position.getValue(), axis, plot);
				
				break;
			}
				
			case Column:
			{
					//Calculate category width
					double categoryWidth= (double) ((textRect.width()) / cc);
					// Columns mirror bars: category cells run left to right across the width, and
					// the boundaries sit on the bottom edge until the base value moves them.
					double barWidth= (double) (categoryWidth / 2);
					
					double tickInterval = (double) (sc * categoryWidth);
					double tickInterval2 = (double) (sc * barWidth);
										
					plot.xLabelX = new double[cc+1];
					plot.xLabelY = new double[cc+1];
					for(int i=0; i< cc+1; i++)
					{
						plot.xLabelX[i]= textRect.left + (tickInterval * i);
						plot.xLabelY[i]= textRect.bottom;
					}
											
					plot.xMinorX= new double[cc*2];
					plot.xMinorY= new double[cc*2];
					for(int i=0; i< cc*2; i++)
					{
						plot.xMinorX[i]= textRect.left + (tickInterval2 * i);
						plot.xMinorY[i]= textRect.bottom;
					}
					
					switch(chartStyle.position.getValue())
					{
						
						case MinMax:
						
							//Deal with logarithmic bars.
							if(logBase != null)
							{
								
								//Get the interval between data points
								double dividerHeight = (textRect.height()) / (range.values.size() -1);
															
								//Position of the base value on the logarithmic scale
								double barStart = Math.log10((baseValue == 0? 1 : baseValue)) / Math.log10(logBase);
								// Log columns start log(base) / log(logBase) spacings above the
								// bottom. The boundary and minor y values use the same start, so
								// the category axis line sits at the base value.
								for(int i=0; i<plot.xLabelY.length; i++)
								{
									plot.xLabelY[i]= textRect.bottom - (barStart * dividerHeight);
								}
								
								for(int i=0; i<plot.xMinorY.length; i++)
								{
									plot.xMinorY[i]= textRect.bottom - (barStart * dividerHeight);
								}
								
								for(int i=0; i<plot.barStart.length; i++)
								{
									for(int j=0; j<plot.barStart[i].length; j++)
									{
										plot.barStart[i][j]= textRect.bottom - (barStart * dividerHeight);
									}
								}
									
								for(int i=0; i<plot.barStart.length; i++)
								{
									for(int j=0; j<plot.barStart[i].length; j++)
									{
										plot.barStart[i][j]= textRect.bottom - (barStart * dividerHeight);
									}
								}
									
								for(int i=0; i<plot.barValue.length; i++)
								{
									for(int j=0; j<plot.barValue[i].length; j++)
									{
										double barPos = Math.log10(values[i][j]) / Math.log10(logBase);
										plot.barValue[i][j]= textRect.bottom - (barPos * dividerHeight);
									}
								}
								
							}
							else{
								
								//Get the interval between the maximum and the minimum value
								double max = chartStyle.buildChart(axis.getTitle()).getMax();
								// With min 0, max 50, height 200 and base 0, linear columns start
								// at the bottom edge, and a value of 30 reaches bottom - 120.
								double min = chartStyle.buildChart(axis.getTitle()).getMin();
								double baseToMinDist= max - min;
								
								//Distance of the base value from the minimum
								double intervalBetweenValAndMin= baseValue - min;
								
								//Get the relative distance
								double ratio= intervalBetweenValAndMin/baseToMinDist;
								
								//Offset of the base value inside the chart rectangle
								double midPointY= textRect.height() * ratio;
								
								for(int i=0; i<plot.xLabelY.length; i++)
								{
									plot.xLabelY[i]= textRect.bottom - midPointY;
								}
								
								for(int i=0; i<plot.xMinorY.length; i++)
								{
									plot.xMinorY[i]= textRect.bottom - midPointY;
								}
								
								for(int i=0; i<plot.barStart.length; i++)
								{
									for(int j=0; j<plot.barStart[i].length; j++)
									{
										plot.barStart[i][j]= textRect.bottom - midPointY;
									}
								}
								
								for(int i=0; i<plot.barValue.length; i++)
								{
									for(int j=0; j<plot.barValue[i].length; j++)
									{
										double distance= values[i][j] - min;
										double ratio2= distance/baseToMinDist;
										plot.barValue[i][j]= textRect.bottom - (textRect.height() * ratio2);
									}
								}
							}
							
							break;
		
						case MaxMin:

							// MaxMin columns hang from the top: the base and each value are
							// measured downward from the top edge.
							if(logBase != null)
							{
						
								//Get the interval between data points
								double dividerHeight = (textRect.height()) / (range.values.size() -1);
															
								//Position of the base value on the logarithmic scale
								double barStart = Math.log10((baseValue == 0? 1 : baseValue)) / Math.log10(logBase);
								for(int i=0; i<plot.xLabelY.length; i++)
								{
									plot.xLabelY[i]= textRect.top + (barStart * dividerHeight);
								}
								
								for(int i=0; i<plot.xMinorY.length; i++)
								{
									plot.xMinorY[i]= textRect.top + (barStart * dividerHeight);
								}
								
								for(int i=0; i<plot.barStart.length; i++)
								{
									for(int j=0; j<plot.barStart[i].length; j++)
									{
										plot.barStart[i][j]= textRect.top + (barStart * dividerHeight);
									}
								}
									
								for(int i=0; i<plot.barValue.length; i++)
								{
									for(int j=0; j<plot.barValue[i].length; j++)
									{
										double barPos = Math.log10(values[i][j]) / Math.log10(logBase);
										plot.barValue[i][j]= (barPos * dividerHeight) + textRect.top;
									}
								}
							}
							else{
								
								//Get the interval between the maximum and the minimum value
								double max = chartStyle.buildChart(axis.getTitle()).getMax();
								double min = chartStyle.buildChart(axis.getTitle()).getMin();
								double baseToMinDist= max - min;
								
								//Distance of the base value from the minimum
								double intervalBetweenValAndMin= baseValue - min;
								
								double ratio= intervalBetweenValAndMin/baseToMinDist;
								 
								//Offset of the base value from the top edge
								double midPointX= textRect.height() * ratio;
								for(int i=0; i<plot.xLabelY.length; i++)
								{
									plot.xLabelY[i]= textRect.top + midPointX;
								}											
								for(int i=0; i<plot.xMinorY.length; i++)
								{
									plot.xMinorY[i]= textRect.top + midPointX;
								}
								for(int i=0; i<plot.barStart.length; i++)
								{
									for(int j=0; j<plot.barStart[i].length; j++)
									{
										plot.barStart[i][j]= textRect.top + midPointX;
									}
								}
								for(int i=0; i<plot.barValue.length; i++)
								{
									for(int j=0; j<plot.barValue[i].length; j++)
									{
										double distance= values[i][j] - min;
										double ratio2= distance/baseToMinDist;
										plot.barValue[i][j]= (textRect.height() * ratio2) + textRect.top;
									}
								}	
							}
							
							break;									
					}
					
					// The width budget for columns is the plot width; for bars it was the height.
					fillStackedBars(textRect.width(), plot.pointCount, plot.categoryCount, axis.getRotation(), axis.getOffset(), 
							barStyle.position.getValue(), axis, plot);
					
				break;
			}
		}
	}
	
	/** Computes the edges of every bar along the category axis. */
	private void fillStackedBars(double sideLength, int seriesCount, int categoryCount, int gapWidth, int overlapWidth, ChartStyles.ScaleMode scaleMode, ChartAxis2 axis, PlotSeries plot)
	{
		
		double overlapPercentage = overlapWidth / 100.0;
		double gapPercentage = gapWidth / 100.0;
		// Each category holds one gap width plus the series bars, which overlap by the overlap
		// fraction. Take length 400, 4 categories, 2 series, gap 150 and overlap 0: the divisor is
		// 4 * 2 + 4 * 1.5 = 14, so barWidth is about 28.57. Then 21.43 + 2 * 28.57 + 21.43 fills
		// the 100-px category.
		double barWidth = sideLength / (categoryCount * ((seriesCount -1)*(1.0-overlapPercentage) + 1.0) + categoryCount*gapPercentage );	
		double categoryWidth = sideLength / categoryCount;	
								
		// gapSpacing is half the gap, placed before the first bar of each category.
		double gapSpacing = (gapPercentage * barWidth) / 2.0;
		
		switch(axis.getGroupType())
		{
			// For bars, barLeft and barEnd are y values. MinMax builds upward from the bottom,
			// shifting series i by (1 - overlap) bar widths and category j by whole category
			// widths, with barEnd one bar width above barLeft.
			case Bar:
				switch(scaleMode)
				{
					case MinMax:
						//Update each bar in each series column
						for(int i = 0; i < seriesCount && i < plot.barLeft.length; i++)
						{
							// Checking both the passed counts and the row lengths keeps the
							// indices inside rows that are shorter than categoryCount.
							for( int j = 0; j < categoryCount && j < plot.barLeft[i].length; j++)
							{	
								plot.barLeft[i][j] = (textRect.bottom - gapSpacing) -((1.0-overlapPercentage) * barWidth * i) - (categoryWidth * j);
								plot.barEnd[i][j] = (textRect.bottom - gapSpacing) -((1.0-overlapPercentage) * barWidth * i) - (categoryWidth * j) - barWidth;
							}
						}
						break;
					// MaxMin builds downward from the top instead, with barEnd one bar width below
					// barLeft.
					case MaxMin:
						for(int i = 0; i < seriesCount && i < plot.barLeft.length; i++)
						{
							for( int j = 0; j < categoryCount && j < plot.barLeft[i].length; j++)
							{	
								plot.barLeft[i][j] = (textRect.top + gapSpacing) +((1.0-overlapPercentage) * barWidth * i) + (categoryWidth * j);
								plot.barEnd[i][j] = (textRect.top + gapSpacing) +((1.0-overlapPercentage) * barWidth * i) + (categoryWidth * j) + barWidth;
							}
						}
						break;
				}					
				break;
			// For columns the same edges are x values, and MinMax runs rightward from the left
			// edge.
			case Column:
				switch(scaleMode)
				{
					case MinMax:
						//Update each bar in each series column
						for(int i = 0; i < seriesCount && i < plot.barLeft.length; i++)
						{
							for( int j = 0; j < categoryCount && j < plot.barLeft[i].length; j++)
							{	
								plot.barLeft[i][j] = (textRect.left + gapSpacing) +((1.0-overlapPercentage) * barWidth * i) + (categoryWidth * j);
								plot.barEnd[i][j] = (textRect.left + gapSpacing) +((1.0-overlapPercentage) * barWidth * i) + (categoryWidth * j) + barWidth;
							}
						}
						break;
					// MaxMin runs leftward from the right edge; barLeft subtracts one bar width so
					// it stays the smaller x.
					case MaxMin:
						for(int i = 0; i < seriesCount && i < plot.barLeft.length; i++)
						{
							for( int j = 0; j < categoryCount && j < plot.barLeft[i].length; j++)
							{	
								plot.barLeft[i][j] = (textRect.right - gapSpacing) -((1.0-overlapPercentage) * barWidth * i) - (categoryWidth * j) - barWidth;
								plot.barEnd[i][j] = (textRect.right - gapSpacing) -((1.0-overlapPercentage) * barWidth * i) - (categoryWidth * j);
							}
						}
						break;
				}					
				break;
		}

					
	}

	
	/**
	 * Returns the width of the widest value-axis label plus 15 px, the room kept left of the plot.
	 * Without a value-axis style or a series list it returns 0.
	 */
	private float measureLabelWidth(ChartAxis2 axis) {
		if (axis.findSeriesOnAxis() == null || axis.getTitle() == null)
			return 0.0f;

		ChartStyles.Builder range = axis.findSeriesOnAxis().buildChart(axis.getTitle());
		applyBorder(axis.findSeriesOnAxis().textProperties);
		List<Double> values = range.values;

		// Float.MIN_VALUE is the smallest positive float, so with no values the result is just the
		// 15-px padding.
		float width= Float.MIN_VALUE; 
		
		for(int i=0; i< values.size(); i++)
		{
			float currentWidth;
			double current = values.get(i);
			// Whole numbers are measured without decimals. A value outside the int range fails
			// this test because the cast saturates, so it is measured in decimal form.
			if (current == (int) current) {
				currentWidth = getMetrics().measureWidth(
						String.valueOf((int) current));
			} else {
				// new BigDecimal(double) keeps the exact binary value, so truncating to three
				// places turns 0.1 into "0.100" and 2.5 into "2.500".
				BigDecimal bd = new BigDecimal(current);
				currentWidth = getMetrics().measureWidth(
						bd.setScale(3, RoundingMode.DOWN).toString());
			}
			if(width < currentWidth){
				  width = currentWidth;
			}
		}
		float padding = 15.0f;
		return padding + width;
	}
	
	/**
	 * The plot's top margin is 6% of the scaled height, for example 18 px on a 300-px shape.
	 */
	private float getAnchorOrdinals() {
		return (float)(model.getHeight() * getScaleY2()) * 0.06f;
	}
	
	
	/**
	 * Draw the ticks of the value axis and its axis line.
	 */
	private void drawMarkers(ChartAxis2 axis, Canvas canvas, PlotSeries plot){
		// Draws nothing unless textRect exists and the axis has series.
		if(textRect == null || axis.getSeries() == null || axis.getSeries().isEmpty())
			return;

		// Without its own line style, the axis takes the theme line colour built from the int
		// value of axis.getMargin(). With neither, nothing is drawn.
		LineProperty tempLP = axis.findSeriesOnAxis().getLineStyle();
		if(tempLP == null){
			Angle tempA = axis.getMargin();
			if(tempA != null)
				tempLP = new ThemeColorScheme(tempA.intValue()).lineColor().toLineProperty(drawContext.getColorScheme());
		}
		
		if(tempLP != null){

			Paint paint = new Paint();
			applyLinePaint(paint, tempLP);

			float tickLengthPrimary;
			float tickLengthSecondary;
			
			//Ticks point the other way on a reversed category axis
			switch (axis.findGroupOnAxis().position.getValue()) {
			// Ticks are 8 px long at value points and 6 px at ticks. A MaxMin category axis makes
			// both lengths negative, so In and Out ticks swap sides.
			case MinMax:
				tickLengthPrimary = 6.0f;
				tickLengthSecondary = 8.0f;
				break;
			case MaxMin:
				tickLengthPrimary = -6.0f;
				tickLengthSecondary = -8.0f;
				break;	
			default:					
				tickLengthPrimary = 6.0f;
				tickLengthSecondary = 8.0f;
				break;						
			}

			switch(axis.getGroupType()){
			//Bar is horizontal. Ticks correspond to the X axis.
			case Bar:
				
				// Bar ticks are vertical at each x. Cross spans 8 px on both sides of the axis;
				// for positive lengths In goes up (smaller y) and Out goes down.
				switch(plot.primaryTickStyle)
				{
					case Cross:
						if(plot.xCoords == null || plot.xCoords.length <= 0 || plot.yCoords == null
						|| plot.yCoords.length <= 0)
							break;
							
						for(int i=0; i<plot.yCoords.length; i++){
							//Sanity
							if((float) plot.xCoords[i] <= textRect.right && (float) plot.yCoords[i] >= textRect.left)
							{
								canvas.drawPath(
										createLine(plot.xCoords[i], plot.yCoords[i] - tickLengthSecondary, plot.xCoords[i], plot.yCoords[i] + tickLengthSecondary), paint);
							}
						} 
						break;
					case In:
						if(plot.xCoords == null || plot.xCoords.length <= 0 || plot.yCoords == null
						|| plot.yCoords.length <= 0)
							break;
							
						for(int i=0; i<plot.yCoords.length; i++){
							//Sanity
							if((float) plot.xCoords[i] <= textRect.right && (float) plot.xCoords[i] >= textRect.left)
							{
								canvas.drawPath(
										createLine(plot.xCoords[i], plot.yCoords[i], plot.xCoords[i], plot.yCoords[i] - tickLengthSecondary), paint);
							}
						}
						break;
					case Out:
						if(plot.xCoords == null || plot.xCoords.length <= 0 || plot.yCoords == null
						|| plot.yCoords.length <= 0)
							break;
							
						for(int i=0; i<plot.yCoords.length; i++){
							//Sanity
							if((float) plot.xCoords[i] <= textRect.right && (float) plot.xCoords[i] >= textRect.left)
							{
								canvas.drawPath(
										createLine(plot.xCoords[i], plot.yCoords[i], plot.xCoords[i], plot.yCoords[i] + tickLengthSecondary), paint);
							}
						}
						break;
					case None:
					default:
					break;
				} 
				
				// The tick values get 6-px marks in secondaryTickStyle, and any tick outside the
				// plot's width is skipped.
				switch(plot.secondaryTickStyle)
				{
					case Cross:
						if(plot.xTicks == null || plot.xTicks.length <= 0 || plot.yTicks == null
						|| plot.yTicks.length <= 0)
							break;
							
						for(int i=0; i<plot.yTicks.length; i++){
							//Sanity
							if((float) plot.xTicks[i] <= textRect.right && (float) plot.xTicks[i] >= textRect.left)
							{
								canvas.drawPath(
										createLine(plot.xTicks[i], plot.yTicks[i] - tickLengthPrimary, plot.xTicks[i], plot.yTicks[i] + tickLengthPrimary), paint);
							}
						} 
						break;
					case In:
						if(plot.xTicks == null || plot.xTicks.length <= 0 || plot.yTicks == null
						|| plot.yTicks.length <= 0)
							break;
							
						for(int i=0; i<plot.yTicks.length; i++){
							//Sanity
							if((float) plot.xTicks[i] <= textRect.right && (float) plot.xTicks[i] >= textRect.left)
							{
								canvas.drawPath(
										createLine(plot.xTicks[i], plot.yTicks[i], plot.xTicks[i], plot.yTicks[i] - tickLengthPrimary), paint);
							}
						}
						break;
					case Out:
						if(plot.xTicks == null || plot.xTicks.length <= 0 || plot.yTicks == null
						|| plot.yTicks.length <= 0)
							break;
							
						for(int i=0; i<plot.yTicks.length; i++){
							//Sanity
							if((float) plot.xTicks[i] <= textRect.right && (float) plot.xTicks[i] >= textRect.left)
							{
								canvas.drawPath(
										createLine(plot.xTicks[i], plot.yTicks[i], plot.xTicks[i], plot.yTicks[i] + tickLengthPrimary), paint);
							}
						}
						break;
					case None:
					default:
					break;
				} 
								
				//Draw the axis line
				if(plot.yCoords != null && plot.yCoords.length > 0){
					// In the bar branches every yCoords entry is the same, so index 0 gives the
					// axis height after the crossing shift; the line spans the full plot width.
					canvas.drawPath(createLine(textRect.left, (float) plot.yCoords[0], textRect.right, (float) plot.yCoords[0])
						, paint);
				}
							
				break;
			//Column is vertical. Ticks correspond to the Y axis.
			case Column:
				
				// Column ticks are horizontal at each y. For positive lengths In points right and
				// Out points left, and points outside the plot's height are skipped.
				switch(plot.primaryTickStyle)
				{
					case Cross:
						if(plot.xCoords == null || plot.xCoords.length <= 0 || plot.yCoords == null
						|| plot.yCoords.length <= 0)
							break;
							
						for(int i=0; i<plot.xCoords.length; i++){
							//Sanity
							if((float) plot.yCoords[i] <= textRect.bottom && (float) plot.yCoords[i] >= textRect.top)
							{
								canvas.drawPath(
										createLine(plot.xCoords[i] - tickLengthSecondary, plot.yCoords[i], plot.xCoords[i] + tickLengthSecondary, plot.yCoords[i]), paint);
							}
						}
						break;
					case In:					
						if(plot.xCoords == null || plot.xCoords.length <= 0 || plot.yCoords == null
						|| plot.yCoords.length <= 0)
							break;
							
						for(int i=0; i<plot.xCoords.length; i++){
							//Sanity
							if((float) plot.yCoords[i] <= textRect.bottom && (float) plot.yCoords[i] >= textRect.top)
							{
								canvas.drawPath(
										createLine(plot.xCoords[i], plot.yCoords[i], plot.xCoords[i] + tickLengthSecondary, plot.yCoords[i]), paint);
							}
						}
						break;
					case Out:					
						if(plot.xCoords == null || plot.xCoords.length <= 0 || plot.yCoords == null
						|| plot.yCoords.length <= 0)
							break;
							
						for(int i=0; i<plot.xCoords.length; i++){
							//Sanity
							if((float) plot.yCoords[i] <= textRect.bottom && (float) plot.yCoords[i] >= textRect.top)
							{
								canvas.drawPath(
										createLine(plot.xCoords[i] - tickLengthSecondary, plot.yCoords[i], plot.xCoords[i], plot.yCoords[i]), paint);
							}
						}
						break;
					case None:
					default:
						break;
				} 
				
				// The tick values get the same treatment with the 6-px length.
				switch(plot.secondaryTickStyle)
				{
					case Cross:
						if(plot.xTicks == null || plot.xTicks.length <= 0 || plot.yTicks == null
						|| plot.yTicks.length <= 0)
							break;
							
						for(int i=0; i<plot.xTicks.length; i++){
							//Sanity
							if((float) plot.yTicks[i] <= textRect.bottom && (float) plot.yTicks[i] >= textRect.top)
							{
								canvas.drawPath(
										createLine(plot.xTicks[i] - tickLengthPrimary, plot.yTicks[i], plot.xTicks[i] + tickLengthPrimary, plot.yTicks[i]), paint);
							}
						}
						break;
					case In:					
						if(plot.xTicks == null || plot.xTicks.length <= 0 || plot.yTicks == null
						|| plot.yTicks.length <= 0)
							break;
							
						for(int i=0; i<plot.xTicks.length; i++){
							//Sanity
							if((float) plot.yTicks[i] <= textRect.bottom && (float) plot.yTicks[i] >= textRect.top)
							{
								canvas.drawPath(
										createLine(plot.xTicks[i], plot.yTicks[i], plot.xTicks[i] + tickLengthPrimary, plot.yTicks[i]), paint);
							}
						}
						break;
					case Out:					
						if(plot.xTicks == null || plot.xTicks.length <= 0 || plot.yTicks == null
						|| plot.yTicks.length <= 0)
							break;
							
						for(int i=0; i<plot.xTicks.length; i++){
							//Sanity
							if((float) plot.yTicks[i] <= textRect.bottom && (float) plot.yTicks[i] >= textRect.top)
							{
								canvas.drawPath(
										createLine(plot.xTicks[i] - tickLengthPrimary, plot.yTicks[i], plot.xTicks[i], plot.yTicks[i]), paint);
							}
						}
						break;
					case None:
					default:
						break;
				} 
				
				// All xCoords share one x in the column branches, so xCoords[0] is the axis
				// position; the line spans the plot height.
				if(plot.xCoords != null && plot.xCoords.length > 0)
				{
					//Draw the axis line
					canvas.drawPath(createLine((float) plot.xCoords[0], textRect.bottom, (float) plot.xCoords[0], textRect.top)
							, paint);
				}
				break;		
			}
		}
	}
	
	/**
	 * Draws the ticks of the category axis and its axis line.
	 */
	private void drawBarMarkers(ChartAxis2 axis, Canvas canvas, PlotSeries plot){
		// Works like drawMarkers for the category axis, using the category style's line and the
		// value axis's direction for the tick sign.
		if(textRect == null || axis.getGroups() == null || axis.getGroups().isEmpty())
			return;

		LineProperty tempLP = axis.findGroupOnAxis().getLineStyle();
		if(tempLP == null){
			Angle tempA = axis.getMargin();
			if(tempA != null)
				tempLP = new ThemeColorScheme(tempA.intValue()).lineColor().toLineProperty(drawContext.getColorScheme());
		}
		
		if(tempLP != null){

			Paint paint = new Paint();
			applyLinePaint(paint, tempLP);

			float tickLengthPrimary, tickLengthSecondary;
			
			//Ticks point the other way on a reversed value axis
			switch (axis.findSeriesOnAxis().position.getValue()) {
			case MinMax:
				tickLengthPrimary = 6.0f;
				tickLengthSecondary = 8.0f;
				break;
			case MaxMin:
				tickLengthPrimary = -6.0f;
				tickLengthSecondary = -8.0f;
				break;	
			default:					
				tickLengthPrimary = 6.0f;
				tickLengthSecondary = 8.0f;
				break;						
			}

			switch(axis.getGroupType()){
			
			case Bar:
				
				//Ticks between the categories
				switch(plot.xTickStyle)
				{
					// Bar boundary ticks are horizontal and 8 px long; In goes right and Out goes
					// left when the value axis is MinMax. Unlike drawMarkers, nothing here skips
					// positions outside the plot.
					case Cross:
						if(plot.xLabelX == null || plot.xLabelX.length <= 0 || plot.xLabelY == null
						|| plot.xLabelY.length <= 0)
							break;
							
						for(int i=0; i<plot.xLabelY.length; i++){
							canvas.drawLine(
									(float) plot.xLabelX[i] - tickLengthSecondary, (float) plot.xLabelY[i], (float) plot.xLabelX[i] + tickLengthSecondary, (float) plot.xLabelY[i] , paint);
						}
						break;
					case In:
						if(plot.xLabelX == null || plot.xLabelX.length <= 0 || plot.xLabelY == null
						|| plot.xLabelY.length <= 0)
							break;
							
						for(int i=0; i<plot.xLabelX.length; i++){
							canvas.drawLine(
									(float) plot.xLabelX[i], (float) plot.xLabelY[i], (float) plot.xLabelX[i] + tickLengthSecondary, (float) plot.xLabelY[i] , paint);
						}
						break;
					case Out:
						if(plot.xLabelX == null || plot.xLabelX.length <= 0 || plot.xLabelY == null
						|| plot.xLabelY.length <= 0)
							break;
							
						for(int i=0; i<plot.xLabelX.length; i++){
							canvas.drawLine(
									(float) plot.xLabelX[i], (float) plot.xLabelY[i], (float) plot.xLabelX[i] - tickLengthSecondary, (float) plot.xLabelY[i] , paint);
						}
						break;
					default:
						break;
				}
				
				//Minor ticks inside the categories
				switch(plot.yTickStyle)
				{
					// Half-category positions get 6-px ticks in yTickStyle.
					case Cross:
						if(plot.xMinorX == null || plot.xMinorX.length <= 0 || plot.xMinorY == null
						|| plot.xMinorY.length <= 0)
							break;
							
						for(int i=0; i<plot.xMinorY.length; i++){
							canvas.drawLine(
									(float) plot.xMinorX[i] - tickLengthPrimary, (float) plot.xMinorY[i], (float) plot.xMinorX[i] + tickLengthPrimary, (float) plot.xMinorY[i], paint);
						}
						break;
					case In:
						if(plot.xMinorX == null || plot.xMinorX.length <= 0 || plot.xMinorY == null
						|| plot.xMinorY.length <= 0)
							break;
							
						for(int i=0; i<plot.xMinorX.length; i++){
							canvas.drawLine(
									(float) plot.xMinorX[i], (float) plot.xMinorY[i], (float) plot.xMinorX[i] + tickLengthPrimary, (float) plot.xMinorY[i], paint);
						}
						break;
					case Out:
						if(plot.xMinorX == null || plot.xMinorX.length <= 0 || plot.xMinorY == null
						|| plot.xMinorY.length <= 0)
							break;
							
						for(int i=0; i<plot.xMinorX.length; i++){
							canvas.drawLine(
									(float) plot.xMinorX[i], (float) plot.xMinorY[i], (float) plot.xMinorX[i] - tickLengthPrimary, (float) plot.xMinorY[i], paint);
						}
						break;
					default:
						break;
				}
				
				// xLabelX[0] is the base-value position shared by all boundaries, so the category
				// axis line crosses the plot there from top to bottom.
				if(plot.xLabelX != null && plot.xLabelX.length > 0)
				{
					//Draw the axis line
					canvas.drawPath(createLine((float) plot.xLabelX[0], textRect.top, (float) plot.xLabelX[0], textRect.bottom), paint);
				}
				
				break;
			case Column:
				
				//Ticks between the categories
				switch(plot.xTickStyle)
				{
					// Column boundary ticks are vertical. Cross spans 8 px above and below the
					// axis, and for a MinMax value axis In goes up and Out goes down.
					case Cross:
						if(plot.xLabelX == null || plot.xLabelX.length <= 0 || plot.xLabelY == null
						|| plot.xLabelY.length <= 0)
							break;
							
						for(int i=0; i<plot.xLabelY.length; i++){
							canvas.drawLine(
									(float) plot.xLabelX[i], (float) plot.xLabelY[i] - tickLengthSecondary, (float) plot.xLabelX[i], (float) (plot.xLabelY[i] + tickLengthSecondary), paint);
						}
						break;
					case In:
						if(plot.xLabelX == null || plot.xLabelX.length <= 0 || plot.xLabelY == null
						|| plot.xLabelY.length <= 0)
							break;
							
						for(int i=0; i<plot.xLabelY.length; i++){
							canvas.drawLine(
									(float) plot.xLabelX[i], (float) plot.xLabelY[i], (float) plot.xLabelX[i], (float) (plot.xLabelY[i] - tickLengthSecondary), paint);
						}
						break;
					case Out:
						if(plot.xLabelX == null || plot.xLabelX.length <= 0 || plot.xLabelY == null
						|| plot.xLabelY.length <= 0)
							break;
							
						for(int i=0; i<plot.xLabelY.length; i++){
							canvas.drawLine(
									(float) plot.xLabelX[i], (float) plot.xLabelY[i], (float) plot.xLabelX[i], (float) (plot.xLabelY[i] + tickLengthSecondary), paint);
						}
						break;
					default:
						break;
				}
				
				//Minor ticks inside the categories
				switch(plot.yTickStyle)
				{
					case Cross:
						if(plot.xMinorX == null || plot.xMinorX.length <= 0 || plot.xMinorY == null
						|| plot.xMinorY.length <= 0)
							break;
							
						for(int i=0; i<plot.xMinorY.length; i++){
							canvas.drawLine( 
									(float) plot.xMinorX[i], (float) plot.xMinorY[i] - tickLengthPrimary, (float) plot.xMinorX[i], (float) (plot.xMinorY[i] + tickLengthPrimary) , paint);
						}
						break;
					case In:
						if(plot.xMinorX == null || plot.xMinorX.length <= 0 || plot.xMinorY == null
						|| plot.xMinorY.length <= 0)
							break;
							
						for(int i=0; i<plot.xMinorY.length; i++){
							canvas.drawLine(
									(float) plot.xMinorX[i], (float) plot.xMinorY[i], (float) plot.xMinorX[i], (float) (plot.xMinorY[i] - tickLengthPrimary), paint);
						}
						break;
					case Out:
						if(plot.xMinorX == null || plot.xMinorX.length <= 0 || plot.xMinorY == null
						|| plot.xMinorY.length <= 0)
							break;
							
						for(int i=0; i<plot.xMinorY.length; i++){
							canvas.drawLine(
									(float) plot.xMinorX[i], (float) plot.xMinorY[i], (float) plot.xMinorX[i], (float) (plot.xMinorY[i] + tickLengthPrimary), paint);
						}
						break;
					default:
						break;
				}
												
				//Draw the axis line
				if(plot.xLabelY != null && plot.xLabelY.length > 0){
					// The column category axis is horizontal at xLabelY[0], the base-value height
					// shared by all boundaries.
					canvas.drawPath(createLine(textRect.left, (float) plot.xLabelY[0], textRect.right, (float) plot.xLabelY[0])
						, paint);
				}
				break;
			
			}
		}
	}

	/** This method draws the value axis's major grid lines, at its values */
	private void drawMinorTicks(ChartAxis2 axis, Canvas canvas, PlotSeries plot) {
		// Drawn only when the value-axis style has gridlines, using its gridline fill or else the
		// theme outline colour. The paint is rebuilt on every draw and kept in plot.axisPaint.
		if (textRect == null
				|| axis.findSeriesOnAxis() == null
				|| !axis.findSeriesOnAxis()
					.hasGridlines())
			return;

		LineProperty tempLP = axis.findSeriesOnAxis().getGridlineFill();
		if(tempLP == null){
			Angle tempA = axis.getMargin();
			if(tempA != null)
				tempLP = new ThemeColorScheme(tempA.intValue()).outlineColor().toLineProperty(drawContext.getColorScheme());
		}
		
		if(tempLP != null){
			plot.axisPaint = new Paint();
			applyLinePaint(plot.axisPaint, tempLP);

			switch (axis.getGroupType()) {
			case Bar:

				if(plot.xCoords == null || plot.xCoords.length <= 0)
					break;
				// A bar chart gets one vertical line per value point across the plot height; a
				// column chart gets one horizontal line per value point across the width.
				for(int i=0; i<plot.xCoords.length; i++){
					canvas.drawPath(
							createLine((float) plot.xCoords[i], textRect.top, (float) plot.xCoords[i], textRect.bottom), plot.axisPaint);
				}				
				break;
			case Column:
				if(plot.yCoords == null || plot.yCoords.length <= 0)
					break;
				for(int i=0; i<plot.yCoords.length; i++){
					canvas.drawPath(
							createLine(textRect.left, (float) plot.yCoords[i], textRect.right, (float) plot.yCoords[i]), plot.axisPaint);
				}
				break;
			}
		}
	}
	/** This method draws the value axis's minor grid lines, at its minor ticks. */
	private void drawGridX(ChartAxis2 axis, Canvas canvas, PlotSeries plot) {
		// Drawn only when the value-axis style has minor gridlines; the fallback colour is the
		// theme text colour.
		if (textRect == null
				|| axis.findSeriesOnAxis() == null
				|| !axis.findSeriesOnAxis()
					.hasMinorGridlines())
			return;

		LineProperty tempLP = axis.findSeriesOnAxis().minorGridlinesLine;
		if(tempLP == null){
			Angle tempA = axis.getMargin();
			if(tempA != null)
				tempLP = new ThemeColorScheme(tempA.intValue()).textColor().toLineProperty(drawContext.getColorScheme());
		}
		
		if(tempLP != null){
			ChartStyles.Builder range = axis.findSeriesOnAxis().buildChart(axis.getTitle());
			Double logBase = range.logBase;
			plot.gridPaint = new Paint();
			applyLinePaint(plot.gridPaint, tempLP);

			switch (axis.getGroupType()) {
			case Bar:
				if(plot.xTicks == null || plot.xTicks.length <= 0)
					break;
				for(int i=0; i<plot.xTicks.length; i++){
					// On a linear scale every fifth tick, starting with index 0, is left out, so
					// 11 ticks give lines at indices 1 to 4 and 6 to 9. On a log scale every tick
					// gets a line.
					if(logBase == null && i % 5 == 0)
						continue;
					canvas.drawPath(
							createLine((float) plot.xTicks[i], textRect.top, (float) plot.xTicks[i], textRect.bottom), plot.gridPaint);
				}				
				break;
			case Column:
				if(plot.yTicks == null || plot.yTicks.length <= 0)
					break;
				for(int i=0; i<plot.yTicks.length; i++){
					if(logBase == null && i % 5 == 0)
						continue;
					canvas.drawPath(
							createLine(textRect.left, (float) plot.yTicks[i], textRect.right, (float) plot.yTicks[i]), plot.gridPaint);
				}
				break;
			}
		}
	}

	/** This method draws a separating line between each category */
	private void drawGridY(ChartAxis2 axis, Canvas canvas, PlotSeries plot) {
		// Draws a line at all cc + 1 category boundaries, using the category style's gridline fill
		// or the theme outline colour.
		if (textRect == null || axis.findGroupOnAxis() == null ||
				!axis.findGroupOnAxis().hasGridlines())
			return;

		LineProperty tempLP = axis.findGroupOnAxis().getGridlineFill();
		if(tempLP == null){
			Angle tempA = axis.getMargin();
			if(tempA != null)
				tempLP = new ThemeColorScheme(tempA.intValue()).outlineColor().toLineProperty(drawContext.getColorScheme());
		}
		
		if(tempLP != null){
			plot.minorGridPaint = new Paint(); 
			applyLinePaint(plot.minorGridPaint, tempLP);

			switch (axis.getGroupType()) {
			case Bar:
				if(plot.xLabelY == null || plot.xLabelY.length <= 0)
					break;
				for(int i=0; i<plot.xLabelY.length; i++){
					canvas.drawPath(
							createLine(textRect.left, (float) plot.xLabelY[i], textRect.right, (float) plot.xLabelY[i]), plot.minorGridPaint);
				}				
				break;
			case Column:		
				if(plot.xLabelX == null || plot.xLabelX.length <= 0)
					break;
				for(int i=0; i<plot.xLabelX.length; i++){
					canvas.drawPath(
							createLine((float) plot.xLabelX[i], textRect.bottom, (float) plot.xLabelX[i], textRect.top), plot.minorGridPaint);
				}				
				break;
			}
		}
	}

	/** This method draws the minor grid lines of the category axis */
	private void drawGridMinor(ChartAxis2 axis, Canvas canvas, PlotSeries plot) {
		// Draws lines at the 2 * cc half-category positions. The fallback colour is the theme text
		// colour, and the paint is kept in plot.tickPaint.
		if (textRect == null || axis.findGroupOnAxis() == null ||
				!axis.findGroupOnAxis().hasMinorGridlines())
			return;

		LineProperty tempLP = axis.findGroupOnAxis().minorGridlinesLine;
		if(tempLP == null){
			Angle tempA = axis.getMargin();
			if(tempA != null)
				tempLP = new ThemeColorScheme(tempA.intValue()).textColor().toLineProperty(drawContext.getColorScheme());
		}

		if(tempLP != null){
			plot.tickPaint = new Paint();
			applyLinePaint(plot.tickPaint, tempLP);

			switch (axis.getGroupType()) {
			case Bar:
				if(plot.xMinorY == null || plot.xMinorY.length <= 0)
					break;
				for(int i=0; i<plot.xMinorY.length; i++){
					canvas.drawPath(
							createLine(textRect.left, (float) plot.xMinorY[i], textRect.right, (float) plot.xMinorY[i]), plot.tickPaint);
				}				
				break;
			case Column:
				if(plot.xMinorX == null || plot.xMinorX.length <= 0)
					break;
				for(int i=0; i<plot.xMinorX.length; i++){
					canvas.drawPath(
							createLine((float) plot.xMinorX[i], textRect.bottom, (float) plot.xMinorX[i], textRect.top), plot.tickPaint);
				}
				break;
			}
		}
	}


	/**
	 * Paints one rectangle per series and category. Fills and strokes are built per series in list
	 * order, so entry i of the series list colours row i of the bar arrays.
	 */
	private void drawSeriesPaths(ChartAxis2 axis, Canvas canvas, PlotSeries plot)
	{	
		if(textRect == null || plot.pointCount <= 0 || plot.categoryCount <= 0)
			return;
		
		//The number of indices corresponds to the number of series 
		Paint[] fills= new Paint[plot.pointCount];
		Paint[] strokes= new Paint[plot.pointCount];
		
		//Use the theme colors when a series has no style of its own.
		Angle angle = axis.getMargin();
		ColorProvider colorScheme = null;
		// When the axis yields a theme, series without their own style take shades and tints
		// picked by their index out of maxIndex.
		if(angle != null)
			colorScheme = new ThemeColorScheme(angle.intValue());

		SeriesList list = axis.getTitle();
		int maxIndex = list.maxIndex();
		List<SeriesItem> series = list.series;
		for(int i = 0; i < series.size(); i++){
			SeriesData2 seriesData = (SeriesData2) series.get(i);
			int index = seriesData.index;
			AxisSettings tempSp = seriesData.style;
			// A series with its own style is filled from that style; FillPainter also receives the
			// plot width and height.
			if(tempSp != null){
				fills[i] = new Paint();
				FillPainter fillPainter = new FillPainter();
				fillPainter.apply(shapeId, fills[i], tempSp, getFontStyle(), drawContext, layout, textRect.width(), textRect.height());
			} else if(colorScheme != null){
				fills[i] = new Paint();
				FillPainter fillPainter = new FillPainter();
				Colors tempColors = colorScheme.shadeColor(index, maxIndex);
				fillPainter.apply(shapeId, fills[i], tempColors, drawContext.getColorScheme(), getFontStyle(), drawContext, layout, textRect.width(), textRect.height());
			}
			// Strokes come from seriesData.axis() or the theme tint. A series with neither a fill
			// nor a stroke paints nothing.
			LineProperty tempLP = seriesData.axis();
			if(tempLP == null && colorScheme != null)
				tempLP = colorScheme.tintColor(index, maxIndex).toLineProperty(drawContext.getColorScheme());
			if(tempLP != null){
				strokes[i] = new Paint();
				applyLinePaint(strokes[i], tempLP);
			}
		}
			
		
		switch(axis.getGroupType())
		{
			
			case Bar:	

				//For each series
				for(int i=0; i< plot.pointCount && i < plot.barLeft.length; i++)
				{
					//For each category
					for(int j=0; j< plot.categoryCount && j < plot.barLeft[i].length; j++)
					{
											
						//Draw a fill if there's a fill
						if(fills[i] != null)
						{
							// A bar's rectangle runs from barStart to barValue in x and from
							// barLeft to barEnd in y.
							canvas.drawPath(rectPath(plot.barStart[i][j], plot.barLeft[i][j], plot.barValue[i][j], (float) plot.barEnd[i][j]), fills[i]);
						}
						
						//Draw a stroke line if there's a stroke
						if(strokes[i] != null)
						{
							canvas.drawPath(rectPath(plot.barStart[i][j], plot.barLeft[i][j], plot.barValue[i][j], (float) plot.barEnd[i][j]), strokes[i]);
						}	
					}
				}
				break;	
				
			case Column:
				
				//For each series
				for(int i=0; i< plot.pointCount && i < plot.barLeft.length; i++)
				{
					//For each category
					for(int j=0; j< plot.categoryCount && j < plot.barLeft[i].length; j++)
					{
						
						
						//Clip the bar to the chart rectangle
						if(plot.barStart[i][j] < textRect.top)
							plot.barStart[i][j] = textRect.top;
						// Both clamps write back into the plot arrays, so later draws start from
						// the clipped values. Only the top of barStart and the bottom of barValue
						// are limited.
						if(plot.barValue[i][j] > textRect.bottom)
							plot.barValue[i][j] = textRect.bottom;
						
											
						//Draw a fill if there's a fill
						if(fills[i] != null)
						{
							// A column's rectangle runs from barLeft to barEnd in x and from
							// barStart to barValue in y.
							canvas.drawPath(rectPath(plot.barLeft[i][j], plot.barStart[i][j], plot.barEnd[i][j], plot.barValue[i][j]), fills[i]);
						}
						
						//Draw a stroke line if there's a stroke
						if(strokes[i] != null)
						{
							canvas.drawPath(rectPath(plot.barLeft[i][j], plot.barStart[i][j], plot.barEnd[i][j], plot.barValue[i][j]), strokes[i]);
						}	
					}
				}

				break;	
		}
	

	}
	
	/**
	 * Builds a closed four-sided path through both corners. The corners may come in either order,
	 * which bars growing leftward or downward rely on.
	 */
	private static Path rectPath(double leftTopX, double leftTopY, double rightBottomX, double rightBottomY)
    {
		Path mPath = new Path();
        mPath.moveTo((float) leftTopX, (float) leftTopY);
        mPath.lineTo((float) rightBottomX, (float) leftTopY);
        mPath.lineTo((float) rightBottomX, (float) rightBottomY);
        mPath.lineTo((float) leftTopX, (float) rightBottomY);
        mPath.lineTo((float) leftTopX, (float) leftTopY);
        mPath.close();
        return mPath;
    }
	
	/**
	 * Labels the value axis at each point; the category axis's direction moves the labels to the
	 * other side of the axis.
	 */
	private void drawValueLabels(ChartAxis2 axis, Canvas canvas, PlotSeries plot) {
		
		//Check for null
		if(textRect == null || axis.findSeriesOnAxis() == null)
			return;
		applyBorder(axis.findSeriesOnAxis().textProperties);
		
		LineChart chartStyle = axis.findSeriesOnAxis();
		
		//Direction needs to account for MinMax or MaxMin
		int direction = 0;
		// MinMax, and any value other than MaxMin, gives 1; MaxMin gives -1, matching the tick
		// sign used by drawMarkers.
		switch(axis.findGroupOnAxis().position.getValue())
		{
			case MinMax:
				direction = 1;
				break;
			case MaxMin:
				direction = -1;
				break;
			default:
				direction = 1;
				break;
		}
		
		//Get all the point values from the range
		List<Double> values = chartStyle.buildChart(axis.getTitle()).values;
		
		//Distance between the labels and the axis
		final int c_iBuffer = 10;
		
		switch(axis.getGroupType())
		{
			//For Horizontal charts...
			case Bar:
				

				// Each values entry is paired with xCoords[i] and yCoords[i], so the coordinate
				// arrays must hold at least values.size() entries.
				for(int i=0; i<values.size(); i++){
					
					float width, height;
					// With a font spacing of 16 and direction 1, a bar label's baseline sits 4 +
					// 10 = 14 px below the axis; direction -1 puts it 14 px above.
					double current2 = values.get(i);
					
					if (current2 == (int) current2) {
						width = getMetrics().measureWidth(String.valueOf((int) current2));
						height = getMetrics().getFontSpacing();
						// Bar: the label is centred on the point, 10 px plus a quarter line below
						// the axis. Indexing xCoords by i relies on both coming from the same
						// values list.
						if(plot.xCoords != null && plot.xCoords.length > 0 && plot.yCoords != null
								&& plot.yCoords.length > 0)
							canvas.drawText(String.valueOf((int) current2), (float) (plot.xCoords[i] - (width / 2)), (height*direction/4) + (float) plot.yCoords[i] + (direction * c_iBuffer), getMetrics().getPaint());
					} else {
						// Non-integers go through String.valueOf and are truncated toward zero to
						// one place, so 2.75 shows as "2.7" and -2.75 as "-2.7".
						BigDecimal bd2 = new BigDecimal(String.valueOf(current2));
						width = getMetrics().measureWidth(bd2.setScale(1, RoundingMode.DOWN).toString());
						height = getMetrics().getFontSpacing();
						if(plot.xCoords != null && plot.xCoords.length > 0 && plot.yCoords != null
								&& plot.yCoords.length > 0)
							canvas.drawText(bd2.setScale(1, RoundingMode.DOWN).toString(), (float) (plot.xCoords[i] - (width / 2)), (height*direction/4) + (float) plot.yCoords[i] + (direction * c_iBuffer), getMetrics().getPaint());
					}
				}
				break;
						
			//For Vertical charts...
			case Column:
				
				// For columns with direction 1, the label ends 10 px left of the axis (x - width -
				// 10); with -1 it starts 10 px right of it. Adding a quarter line to y lowers the
				// baseline so the text sits roughly level with the point.
				for(int i=0; i<values.size(); i++){

					float width, height;
					double current2 = values.get(i);
					
					if (current2 == (int) current2) {
						width = getMetrics().measureWidth(String.valueOf((int) current2));
						height = getMetrics().getFontSpacing();
						if(plot.xCoords != null && plot.xCoords.length > 0 && plot.yCoords != null
								&& plot.yCoords.length > 0)
							canvas.drawText(String.valueOf((int) current2), (float) (plot.xCoords[i] - (direction > 0 ? width : 0) - (direction *c_iBuffer)), (height/4) + (float) plot.yCoords[i], getMetrics().getPaint());
					} else {
						BigDecimal bd2 = new BigDecimal(String.valueOf(current2));
						width = getMetrics().measureWidth(bd2.setScale(1, RoundingMode.DOWN).toString());
						height = getMetrics().getFontSpacing();
						if(plot.xCoords != null && plot.xCoords.length > 0 && plot.yCoords != null
								&& plot.yCoords.length > 0)
							canvas.drawText(String.valueOf(bd2.setScale(1, RoundingMode.DOWN).toString()), (float) (plot.xCoords[i] - (direction > 0 ? width : 0) - (direction *c_iBuffer)), (height/4) + (float) plot.yCoords[i], getMetrics().getPaint());
					}								
				}
				
				break;				
		}
	}
	
	

	/**
	 * Writes the category names at the category boundaries; the value axis's direction decides
	 * which side of the category axis they go on.
	 */
	private void drawAxisLabels(ChartAxis2 axis, Canvas canvas, PlotSeries plot){
		
		//Checks
		if(textRect == null || axis.findGroupOnAxis() == null)
			return;	
		applyBorder(axis.findGroupOnAxis().textProperties); 
		if(axis.getTitle() == null || axis.getTitle().categoryNames() == null)
			return;
		
		//Get the category names if all conditions are satisfied
		String[] catNames = axis.getTitle().categoryNames(); 
		
		//Checking if the series has MinMax or MaxMin
		int direction = 1;
		// Positions other than MinMax and MaxMin keep the initial 1.
		switch(axis.findSeriesOnAxis().position.getValue())
		{
			case MinMax:
				direction = 1;
				break;
			case MaxMin:
				direction = -1;
				break;
		}				
		
		//Distance between the labels and the axis
				final int c_iBuffer = 10;
		
		switch(axis.getGroupType()){
			case Bar:{
			
				// The baseline is lifted from boundary i by half of the cell height minus one
				// line. With a 50-px cell and 16-px spacing it sits 17 px above the boundary.
				double intervalHeight= (double) ((textRect.bottom - textRect.top) / catNames.length);
				switch(axis.findGroupOnAxis().position.getValue())
				{	
					
					case MinMax:
				  		for(int i=0; i<catNames.length; i++){
				  			float width = getMetrics().measureWidth(catNames[i]);
				  			double height = intervalHeight - getMetrics().getFontSpacing();
				  			
				  			// With direction 1 the name ends 10 px left of the axis; with -1 it
				  			// starts width + 10 px right of it.
				  			if(plot.xLabelX != null && plot.xLabelX.length > 0 && plot.xLabelY != null
									&& plot.xLabelY.length > 0)
								canvas.drawText(catNames[i], (float) (plot.xLabelX[i] - (width * direction) - (direction* c_iBuffer)), (float) (plot.xLabelY[i] - (height / 2)), getMetrics().getPaint());

				  		}
				  		
						break;
				
					case MaxMin:
						
						// Boundaries are always filled from the bottom up, so reading xLabelY from
						// the far end lists the names top-down on a reversed category axis.
						for(int i=0; i<catNames.length; i++){
				  			float width = getMetrics().measureWidth(catNames[i]);
				  			double height = intervalHeight - getMetrics().getFontSpacing();
				  			
				  			if(plot.xLabelX != null && plot.xLabelX.length > 0 && plot.xLabelY != null
									&& plot.xLabelY.length > 0)
								canvas.drawText(catNames[i], (float) (plot.xLabelX[i] - (width * direction) - (direction* c_iBuffer)), (float) (plot.xLabelY[catNames.length-i-1] - (height / 2)), getMetrics().getPaint());
				  		}						
						
						break;	
				}
						
				break;
			}
			
			case Column:
				
	  		// marginX centres each name in its cell: with a 100-px cell and a 40-px name, the text
	  		// starts 30 px right of the boundary. The baseline is one line below the axis for
	  		// direction 1 and one line above for -1.
	  		double marginRect = (double) ((textRect.right - textRect.left) / catNames.length);
	  		switch(axis.findGroupOnAxis().position.getValue())
	  		{
	  			case MinMax:
	  			{
    				for(int i=0; i<catNames.length; i++){
			  			float width = getMetrics().measureWidth(catNames[i]);
			  			float height = getMetrics().getFontSpacing();
			  			double marginX = ((double) marginRect - (double) width) / 2;
    				
			  			if(plot.xLabelX != null && plot.xLabelX.length > 0 && plot.xLabelY != null
									&& plot.xLabelY.length > 0)
			  				canvas.drawText(catNames[i], (float)(marginX + plot.xLabelX[i]), height*direction + (float) plot.xLabelY[i], getMetrics().getPaint());
    				}	
					
	  				break;
	  			}
	  			case MaxMin:
	  			{
    				// Reading xLabelX from the far end puts the first name in the rightmost cell,
    				// matching a right-to-left category axis.
    				for(int i=0; i<catNames.length; i++){
			  			float width = getMetrics().measureWidth(catNames[i]);
			  			float height = getMetrics().getFontSpacing();
			  			double marginX = ((double) marginRect - (double) width) / 2;
    				
			  			if(plot.xLabelX != null && plot.xLabelX.length > 0 && plot.xLabelY != null
									&& plot.xLabelY.length > 0)
			  				canvas.drawText(catNames[i], (float)(marginX + plot.xLabelX[catNames.length-i-1]), height*direction + (float) plot.xLabelY[i], getMetrics().getPaint());
    				}	
				
					break;
	  			}
	  		}
			break;
		}
	}
}
