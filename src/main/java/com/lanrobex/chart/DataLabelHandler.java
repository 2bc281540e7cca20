/*
 * Parses one data label element into a DataLabels3 named after the tag. startChild sends each
 * recognised child, matched by exact local name, to a sub-handler that calls back into this
 * object. The callbacks add each delivered model to dataLabel, except the number format callback,
 * which stores its string in a field. finish reports dataLabel to the listener; DataLabelsHandler
 * implements that listener and adds each label to its list.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class DataLabelHandler extends ChartElement implements
		BooleanValueElement.BooleanValueListener,
		DataLabelPosHandler.DataLabelPosListener,
		LayoutElement2.LayoutListener, NumFormatElement.Listener,
		TitleTextElement.Listener, AxisIdElement.Listener,
		ShapePropertiesElement.Listener, NameElement.Listener,
		TextPropertiesElement.Listener {

	public static interface DataLabelListener {
		void onModelReady(DataLabels3 dataLabel);
	}

	/**
	 * Stays null when the constructor receives null, and finish then reports nothing.
	 */
	protected DataLabelListener listener;

	public DataLabelHandler(DataLabelListener listener, String tagName) {
		super(-1003, tagName);

		if (listener != null)
			this.listener = listener;

		// create child models and set tag names
		this.dataLabel = new DataLabels3();
		dataLabel.setName(tagName);
	}

	public DataLabels3 dataLabel;

	// when finished return the result to the caller
	@Override
	protected final void finish(ParseContext context) throws ParseException2 {
		super.finish(context);

		// The listener receives dataLabel after the base finish, holding the children delivered
		// before the element ended.
		if (listener != null)
			listener.onModelReady(dataLabel);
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

		// idx goes to AxisIdElement and arrives through accept(Index). Seven flags share
		// BooleanValueElement and arrive at onModelReady(BooleanValue), told apart only by their
		// tag: delete, showLegendKey, showCatName, showSerName, showPercent, showBubbleSize and
		// showVal. dLblPos goes to DataLabelPosHandler, whose finish delivers a Separator to
		// onModelReady(Separator).
		if (tag.compareTo("idx") == 0)
			startChild(new AxisIdElement(this, tag), context, qName,
					attrs);
		else
			if (tag.compareTo("delete") == 0)
				startChild(new BooleanValueElement(this, tag), context,
						qName, attrs);
			else
				if (tag.compareTo("layout") == 0)
					startChild(new LayoutElement2(this, tag), context,
							qName, attrs);
				else
					if (tag.compareTo("tx") == 0)
						startChild(
								new TitleTextElement(this, tag),
								context, qName, attrs);
					else
						if (tag.compareTo("numFmt") == 0)
							startChild(new NumFormatElement(this, tag),
									context, qName, attrs);
						else
							if (tag.compareTo("dLblPos") == 0)
								startChild(new DataLabelPosHandler(this,
										tag), context, qName, attrs);
							else
								if (tag.compareTo("showLegendKey") == 0)
									startChild(
											new BooleanValueElement(this, tag),
											context, qName, attrs);
								else
									if (tag.compareTo("showCatName") == 0)
										startChild(
												new BooleanValueElement(this,
														tag), context, qName,
												attrs);
									else
										if (tag.compareTo("showSerName") == 0)
											startChild(
													new BooleanValueElement(
															this, tag),
													context, qName, attrs);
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
															context, qName,
															attrs);
												else
													if (tag.compareTo("showVal") == 0)
														startChild(
																new BooleanValueElement(
																		this,
																		tag),
																context, qName,
																attrs);
													else
														if (tag.compareTo("separator") == 0)
															startChild(
																	new NameElement(
																			this,
																			-1003,
																			tag),
																	context,
																	qName, attrs);
														else {
															// This is the fallback for tags not listed above.
															// spPr and txPr get their property handlers, and any
															// other child is skipped so parsing continues past
															// it.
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

	/**
	 * This and the following callbacks forward delivered models to dataLabel.addChild.
	 */
	@Override
	public final void addChild(ChartLayout textLayout) {
		dataLabel.addChild(textLayout);
	}

	@Override
	public final void accept(AxisDisplayUnits dispUnits) {
		dataLabel.addChild(dispUnits);
	}

	@Override
	public final void accept(TextBody trendlineType) {
		dataLabel.addChild(trendlineType);
	}

	@Override
	public final void accept(Layout2 layout) {
		dataLabel.addChild(layout);
	}

	@Override
	public final void onModelReady(BooleanValue value) {
		dataLabel.addChild(value);
	}

	@Override
	public final void accept(Index id) {
		dataLabel.addChild(id);
	}

	@Override
	public final void accept(BoolFlag overlap) {
		dataLabel.addChild(overlap);
	}

	/**
	 * The value is assigned rather than added, so if this runs twice the later format replaces the
	 * earlier one.
	 */
	@Override
	public final void accept(String numberFormat, String sourceLinked) {
		dataLabel.numberFormat = numberFormat;
	}

	/**
	 * Reached from DataLabelPosHandler.finish for the dLblPos child.
	 */
	@Override
	public final void onModelReady(Separator separator) {
		dataLabel.addChild(separator);
	}

}
