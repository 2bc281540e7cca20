/*
 * Parses a chart element into a PlotArea3 named after the tag. startChild matches each child's
 * local name against a fixed list and gives the child to a new sub-handler with this object as its
 * listener. Each callback method below passes the model that a sub-handler delivers to
 * plotArea.addChild. Tags that are not in the list are skipped. When the element ends, finish
 * reports plotArea to the listener, which ChartSpaceHandler implements so that the plot area is
 * added to its chartSpace model.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class ChartHandler extends ChartElement implements
		BooleanValueElement.BooleanValueListener,
		AxisBoolParser.AxisBoolListener, LegendElement.LegendListener,
		TrendLineListElement.Callback,
		ChartContentElement.Callback, FloorElement.Listener,
		ChartTitleElement.Listener, View3DHandler.View3DListener {

	public static interface ChartListener {
		// handle a chart within chartSpace
		void onModelReady(PlotArea3 plot_area);
	}

	/**
	 * Stays null when the constructor receives null, and finish then reports nothing.
	 */
	protected ChartListener listener;

	public ChartHandler(ChartListener listener, String tagName) {
			// In ChartPartLoader's namespace table, -1003 is paired with the chart namespace URI.
			// startChild uses the same id to look up the namespace for child tags.
			super(-1003, tagName);

		if (listener != null)
			this.listener = listener;

		// create child models and set tag names
		this.plotArea = new PlotArea3();
		plotArea.setName(tagName);
	}

	// the root of the chart
	public PlotArea3 plotArea;

	// when finished return the result to the caller
	@Override
	protected final void finish(ParseContext context) throws ParseException2 {
		super.finish(context);

		// The base finish runs first. The listener then receives plotArea with the child models
		// that were delivered while the element was open.
		if (listener != null)
			listener.onModelReady(plotArea);
	}

	@Override
	public final void startElement(String localName, Attributes attrs,
			ParseContext context) throws ParseException2 {
		super.startElement(localName, attrs, context);
	}

	@Override
	public final void startChild(ParseContext context, String qName,
			Attributes attrs) throws SAXException {
		// local name within the chart namespace
		String tag = localName(qName, context.getNamespace(-1003));

		// Matches use compareTo with exact, case-sensitive text, so "Title" would be skipped.
		// floor, sideWall and backWall all get a FloorElement. autoTitleDeleted, plotVisOnly and
		// showDLblsOverMax share BooleanValueElement, so their models can be told apart only by
		// the tag passed to each handler.
		if (tag.compareTo("title") == 0)
			startChild(new ChartTitleElement(this, tag), context, qName,
					attrs);
		else
			if (tag.compareTo("autoTitleDeleted") == 0)
				startChild(new BooleanValueElement(this, tag), context,
						qName, attrs);
			else
				if (tag.compareTo("pivotFmts") == 0)
					startChild(new TrendLineListElement(this, tag),
							context, qName, attrs);
				else
					if (tag.compareTo("view3D") == 0)
						startChild(new View3DHandler(this, tag), context,
								qName, attrs);
					else
						if (tag.compareTo("floor") == 0)
							startChild(new FloorElement(this, tag),
									context, qName, attrs);
						else
							if (tag.compareTo("sideWall") == 0)
								startChild(
										new FloorElement(this, tag), context,
										qName, attrs);
							else
								if (tag.compareTo("backWall") == 0)
									startChild(new FloorElement(this,
											tag), context, qName, attrs);
								else
									if (tag.compareTo("plotArea") == 0)
										startChild(new ChartContentElement(
												this, tag), context, qName,
												attrs);
									else
										if (tag.compareTo("legend") == 0)
											startChild(
													new LegendElement(this, tag),
													context, qName, attrs);
										else
											if (tag.compareTo("plotVisOnly") == 0)
												startChild(
														new BooleanValueElement(
																this, tag),
														context, qName, attrs);
											else
												if (tag.compareTo("dispBlanksAs") == 0)
													startChild(
															new AxisBoolParser(
																	this, tag),
															context, qName,
															attrs);
												else
													if (tag.compareTo("showDLblsOverMax") == 0)
														startChild(
																new BooleanValueElement(
																		this, tag),
																context, qName,
																attrs);
													else
														context.skipElement(); // keep
																				// parsing
	}

	/**
	 * This and the callbacks that follow add the delivered model straight to plotArea in the order
	 * the sub-handlers report.
	 */
	@Override
	public final void accept(CrossesValue crossesValue) {
		plotArea.addChild(crossesValue);
	}

	@Override
	public final void accept(ChartGroup3 chartGroup) {
		plotArea.addChild(chartGroup);
	}

	@Override
	public final void accept(ChartContent dTable) {
		plotArea.addChild(dTable);
	}

	@Override
	public final void accept(ChartTrendline chartTrendline) {
		plotArea.addChild(chartTrendline);
	}

	@Override
	public final void accept(Plot plot) {
		plotArea.addChild(plot);
	}

	@Override
	public final void accept(TrendLineList dLbls) {
		plotArea.addChild(dLbls);
	}

	@Override
	public final void onModelReady(BooleanValue value) {
		plotArea.addChild(value);
	}

	@Override
	public final void accept(DataLabels dLbls) {
		plotArea.addChild(dLbls);
	}

}
