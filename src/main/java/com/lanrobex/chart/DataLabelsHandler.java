/*
 * Parses a data labels group into a DataLabelList named after the tag. The list combines
 * group-wide settings with individual dLbl entries. Each dLbl child is parsed by a nested
 * DataLabelHandler, whose finish delivers a DataLabels3 through onModelReady(DataLabels3). Other
 * children go to value and property sub-handlers, whose callbacks also add to dataLabelList.
 * finish passes the list to the listener.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class DataLabelsHandler extends ChartElement implements
		BooleanValueElement.BooleanValueListener, ShapeHandler.ShapeListener,
		DataLabelHandler.DataLabelListener,
		DataLabelPosHandler.DataLabelPosListener, NumFormatElement.Listener,
		ShapePropertiesElement.Listener, NameElement.Listener,
		TextPropertiesElement.Listener {

	public static interface DataLabelsListener {
		void onModelReady(DataLabelList dataLabel);
	}

	/**
	 * Stays null when the constructor receives null, and finish then reports nothing.
	 */
	protected DataLabelsListener listener;

	public DataLabelsHandler(DataLabelsListener listener, String tagName) {
		super(-1003, tagName);

		if (listener != null)
			this.listener = listener;

		// create child models and set tag names
		this.dataLabelList = new DataLabelList();
		dataLabelList.setName(tagName);
	}

	public DataLabelList dataLabelList;

	// when finished return the result to the caller
	@Override
	protected final void finish(ParseContext context) throws ParseException2 {
		super.finish(context);

		// Reported after the base finish, holding every model the sub-handlers delivered while the
		// group was open.
		if (listener != null)
			listener.onModelReady(dataLabelList);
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

		// Dispatch is exact and case-sensitive. Each dLbl child gets its own DataLabelHandler, so
		// three dLbl elements produce three onModelReady(DataLabels3) calls. Eight flags share
		// BooleanValueElement: delete, showLegendKey, showVal, showCatName, showSerName,
		// showPercent, showBubbleSize and showLeaderLines. leaderLines goes to ShapeHandler.
		if (tag.compareTo("dLbl") == 0)
			startChild(new DataLabelHandler(this, tag), context, qName,
					attrs);
		else
			if (tag.compareTo("delete") == 0)
				startChild(new BooleanValueElement(this, tag), context,
						qName, attrs);
			else
				if (tag.compareTo("numFmt") == 0)
					startChild(new NumFormatElement(this, tag), context,
							qName, attrs);
				else
					if (tag.compareTo("dLblPos") == 0)
						startChild(new DataLabelPosHandler(this, tag),
								context, qName, attrs);
					else
						if (tag.compareTo("showLegendKey") == 0)
							startChild(new BooleanValueElement(this, tag),
									context, qName, attrs);
						else
							if (tag.compareTo("showVal") == 0)
								startChild(new BooleanValueElement(this,
										tag), context, qName, attrs);
							else
								if (tag.compareTo("showCatName") == 0)
									startChild(new BooleanValueElement(
											this, tag), context, qName, attrs);
								else
									if (tag.compareTo("showSerName") == 0)
										startChild(
												new BooleanValueElement(this,
														tag), context, qName,
												attrs);
									else
										if (tag.compareTo("showPercent") == 0)
											startChild(
													new BooleanValueElement(
															this, tag),
													context, qName, attrs);
										else
											if (tag.compareTo("showBubbleSize") == 0)
												startChild(
														new BooleanValueElement(
																this, tag),
														context, qName, attrs);
											else
												if (tag.compareTo("separator") == 0)
													startChild(
															new NameElement(
																	this,
																	-1003,
																	tag),
															context, qName,
															attrs);
												else
													if (tag.compareTo("showLeaderLines") == 0)
														startChild(
																new BooleanValueElement(
																		this,
																		tag),
																context, qName,
																attrs);
													else
														if (tag.compareTo("leaderLines") == 0)
															startChild(
																	new ShapeHandler(
																			this,
																			tag),
																	context,
																	qName, attrs);
														else {
															// Only tags not listed above reach this point. spPr
															// and txPr get their property handlers, and anything
															// else is skipped.
															String sTag = localName(
																	qName,
																	context.getNamespace(-1003));

															if (sTag.compareTo("spPr") == 0)
																startChild(
																		new ShapePropertiesElement(
																				this,
																				sTag),
																		context,
																		qName,
																		attrs);
															else
																if (sTag.compareTo("txPr") == 0)
																	startChild(
																			new TextPropertiesElement(
																					this,
																					sTag),
																			context,
																			qName,
																			attrs);
																else
																	context.skipElement(); // keep
																							// parsing
														}
	}

	@Override
	public final void accept(AxisDisplayUnits dispUnits) {
		dataLabelList.addChild(dispUnits);
	}

	@Override
	public final void addChild(ChartLayout textLayout) {
		dataLabelList.addChild(textLayout);
	}

	/**
	 * Receives the leaderLines model from ShapeHandler.finish.
	 */
	@Override
	public final void onModelReady(Gridlines2 shape_properties) {
		dataLabelList.addChild(shape_properties);
	}

	/**
	 * Receives each finished dLbl from DataLabelHandler.finish, one call per dLbl child.
	 */
	@Override
	public final void onModelReady(DataLabels3 dataLabel) {
		dataLabelList.addChild(dataLabel);
	}

	/**
	 * Receives the dLblPos model from DataLabelPosHandler.finish.
	 */
	@Override
	public final void onModelReady(Separator separator) {
		dataLabelList.addChild(separator);
	}

	@Override
	public final void onModelReady(BooleanValue value) {
		dataLabelList.addChild(value);
	}

	/**
	 * Assigned rather than added, so a later call replaces an earlier format.
	 */
	@Override
	public final void accept(String numberFormat, String sourceLinked) {
		dataLabelList.numberFormat = numberFormat;
	}

	@Override
	public final void accept(BoolFlag textProperties) {
		dataLabelList.addChild(textProperties);
	}

}
