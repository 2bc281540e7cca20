/*
 * Acts as the root handler for a chartSpace element and builds a ChartSpace2 model. Recording
 * through the content handler factory starts when the element opens and stops when it ends, and
 * the model is reported after that. Child tags are sent by local name to sub-handlers that have
 * this object as their listener, and each callback adds the delivered model to chartSpaceModel.
 * The nested chart element arrives as a PlotArea3 from ChartHandler. ChartPartLoader creates this
 * handler and returns it as the root handler.
 */
package com.lanrobex.chart;

import java.io.IOException;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class ChartSpaceHandler extends ChartElement implements
		BooleanValueElement.BooleanValueListener, ChartHandler.ChartListener,
		AutoUpdateParser.AutoUpdateListener, PivotSourceElement.Callback,
		ChartSpaceElement.Callback, ChartProtectionElement.Callback,
		LegacyDrawingElement.Callback, ShortValueElement.Listener,
		StringValueElement3.Listener, ThemeColorsParser.ThemeColorsListener,
		ShapePropertiesElement.Listener, TextPropertiesElement.Listener {

	public static interface ChartSpaceListener {
		// receives the parsed chartSpace model
		void onModelReady(ChartSpace2 chartSpaceModel);
	}

	ChartSpaceListener listener;
	/**
	 * This factory is handed to context.startRecording when the element opens. It stays null if
	 * the constructor receives null.
	 */
	ParseContext.HandlerFactory contentHandlerFactory;

	/**
	 * @param listener
	 *            receive notification once finished
	 * @param contentHandlerFactory
	 *            the handler to parse the content
	 */
	public ChartSpaceHandler(ChartSpaceListener listener,
			ParseContext.HandlerFactory contentHandlerFactory) {
			// The tag name is fixed to chartSpace, while the other handlers take their tag name
			// from the caller.
			super(-1003, "chartSpace");

		if (listener != null)
			this.listener = listener;

		if (contentHandlerFactory != null)
			this.contentHandlerFactory = contentHandlerFactory;

		// create child models and set tag names
		this.chartSpaceModel = new ChartSpace2();
		chartSpaceModel.setName("chartSpace");

	}

	// the root of the chart
	ChartSpace2 chartSpaceModel;

	// when finished return the result to the caller
	@Override
	protected final void finish(ParseContext context) throws ParseException2 {
		// The steps run in this order: base finish, then stopRecording, then the report. Together
		// with startRecording in startElement, this brackets the whole chartSpace element.
		super.finish(context);

		// finish the content element
		context.stopRecording();

		// Runs after stopRecording, so the content recorded from startElement is closed before the
		// model is reported.
		listener.onModelReady(chartSpaceModel);
	}

	@Override
	public final void startElement(String localName, Attributes attrs,
			ParseContext context) throws ParseException2 {
		super.startElement(localName, attrs, context);
		// Recording starts after the base startElement has run. An IOException from it is wrapped
		// in ParseException2 to fit the method's throws clause.
		try {
			context.startRecording(contentHandlerFactory);
		} catch (IOException e) {

			throw new ParseException2(e);
		}
	}

	@Override
	public final void startChild(ParseContext context, String qName,
			Attributes attrs) throws SAXException {
		// local name within the chart namespace
		String tag = localName(qName, context.getNamespace(-1003));

		// Matches are exact and case-sensitive. date1904 and roundedCorners both go to
		// BooleanValueElement and reach onModelReady(BooleanValue), where only the tag given to
		// each handler separates them. style is parsed by ShortValueElement and lang by
		// StringValueElement3.
		if (tag.compareTo("date1904") == 0)
			startChild(new BooleanValueElement(this, tag), context,
					qName, attrs);
		else
			if (tag.compareTo("lang") == 0)
				startChild(new StringValueElement3(this, tag), context,
						qName, attrs);
			else
				if (tag.compareTo("roundedCorners") == 0)
					startChild(new BooleanValueElement(this, tag),
							context, qName, attrs);
				else
					if (tag.compareTo("style") == 0)
						startChild(new ShortValueElement(this, tag),
								context, qName, attrs);
					else
						if (tag.compareTo("pivotSource") == 0)
							startChild(new PivotSourceElement(this, tag),
									context, qName, attrs);
						else
							if (tag.compareTo("protection") == 0)
								startChild(
										new ChartProtectionElement(this, tag),
										context, qName, attrs);
							else
								if (tag.compareTo("chart") == 0) {
									// ChartHandler.finish later hands its PlotArea3 to
									// onModelReady(PlotArea3) below.
									startChild(new ChartHandler(this,
											tag), context, qName, attrs);
								} else
									if (tag.compareTo("externalData") == 0)
										startChild(
												new AutoUpdateParser(this,
														tag), context, qName,
												attrs);
									else
										if (tag.compareTo("printSettings") == 0)
											startChild(
													new ChartSpaceElement(
															this, tag),
													context, qName, attrs);
										else
											if (tag.compareTo("userShapes") == 0)
												startChild(
														new LegacyDrawingElement(
																this, tag),
														context, qName, attrs);
											else {
												// Only tags not matched above reach this second
												// lookup, which uses the same namespace id.
												// clrMapOvr, spPr and txPr are handled here, and any
												// other tag is skipped.
												String aTag = localName(qName,
														context.getNamespace(-1003));

												if (aTag.compareTo("clrMapOvr") == 0)
													startChild(
															new ThemeColorsParser(
																	this, aTag),
															context, qName,
															attrs);
												else
													if (aTag.compareTo("spPr") == 0)
														startChild(
																new ShapePropertiesElement(
																		this,
																		aTag),
																context, qName,
																attrs);
													else
														if (aTag.compareTo("txPr") == 0)
															startChild(
																	new TextPropertiesElement(
																			this,
																			aTag),
																	context,
																	qName, attrs);
														else
															context.skipElement(); // keep
																					// parsing
											}
	}

	/**
	 * This and the callbacks that follow call chartSpaceModel.addChild in the order the
	 * sub-handlers deliver their models.
	 */
	@Override
	public final void onModelReady(BooleanValue value) {
		chartSpaceModel.addChild(value);
	}

	@Override
	public final void accept(TextValue value) {
		chartSpaceModel.addChild(value);
	}

	@Override
	public final void onColorScheme(Typography scheme) {
		chartSpaceModel.addChild(scheme);
	}

	@Override
	public final void addChild(ChartLayout textLayout) {
		chartSpaceModel.addChild(textLayout);
	}

	@Override
	public final void accept(AxisDisplayUnits dispUnits) {
		chartSpaceModel.addChild(dispUnits);
	}

	@Override
	public final void accept(ChartShortSetting roundedCorners) {
		chartSpaceModel.addChild(roundedCorners);
	}

	@Override
	public final void accept(Legend legend) {
		chartSpaceModel.addChild(legend);
	}

	@Override
	public final void accept(ChartProtection prot) {
		chartSpaceModel.addChild(prot);
	}

	/**
	 * Called from ChartHandler.finish for the chart child.
	 */
	@Override
	public final void onModelReady(PlotArea3 plot_area) {
		chartSpaceModel.addChild(plot_area);
	}

	@Override
	public final void accept(TextValue4 lang) {
		chartSpaceModel.addChild(lang);
	}

	@Override
	public final void accept(ChartSpace value) {
		chartSpaceModel.addChild(value);
	}

	@Override
	public final void accept(ChartText userShapes) {
		chartSpaceModel.addChild(userShapes);
	}
}
