/*
 * Parses a data point element into a DataPoint3 named after the tag and reports it to the listener
 * when the element finishes. Recognised children are sent by exact local name to sub-handlers that
 * call back into this object. Each callback adds the delivered model to dataPoint. spPr is tried
 * last, and any other child is skipped.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class DataPointHandler extends ChartElement implements
		BooleanValueElement.BooleanValueListener, MarkerElement.MarkerListener,
		PictureOptions.Listener, AxisIdElement.Listener,
		ShapePropertiesElement.Listener {

	public static interface DataPointListener {
		void onModelReady(DataPoint3 dataPoint);
	}

	/**
	 * Stays null when the constructor receives null, and finish then reports nothing.
	 */
	protected DataPointListener listener;

	public DataPointHandler(DataPointListener listener, String tagName) {
		super(-1003, tagName);

		if (listener != null)
			this.listener = listener;

		// create child models and set tag names
		this.dataPoint = new DataPoint3();
		dataPoint.setName(tagName);
	}

	public DataPoint3 dataPoint;

	// when finished return the result to the caller
	@Override
	protected final void finish(ParseContext context) throws ParseException2 {
		super.finish(context);

		// The listener receives dataPoint only after the base finish has run.
		if (listener != null)
			listener.onModelReady(dataPoint);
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

		// idx and explosion are both parsed with AxisIdElement, so both arrive through
		// accept(Index). invertIfNegative and bubble3D share BooleanValueElement.
		if (tag.compareTo("idx") == 0)
			startChild(new AxisIdElement(this, tag), context, qName,
					attrs);
		else
			if (tag.compareTo("invertIfNegative") == 0)
				startChild(new BooleanValueElement(this, tag), context,
						qName, attrs);
			else
				if (tag.compareTo("marker") == 0)
					startChild(new MarkerElement(this, tag), context,
							qName, attrs);
				else
					if (tag.compareTo("bubble3D") == 0)
						startChild(new BooleanValueElement(this, tag),
								context, qName, attrs);
					else
						if (tag.compareTo("explosion") == 0)
							startChild(new AxisIdElement(this, tag),
									context, qName, attrs);
						else
							if (tag.compareTo("pictureOptions") == 0)
								startChild(new PictureOptions(this, tag),
										context, qName, attrs);
							else {
								// Only spPr is recognised in this fallback. txPr, which the label
								// handlers accept, falls through to skipElement here.
								String sTag = localName(qName,
										context.getNamespace(-1003));

								if (sTag.compareTo("spPr") == 0)
									startChild(
											new ShapePropertiesElement(this,
													sTag), context, qName,
											attrs);
								else
									context.skipElement(); // keep parsing
							}
	}

	/**
	 * The spPr model from ShapePropertiesElement arrives here.
	 */
	@Override
	public final void addChild(ChartLayout textLayout) {
		dataPoint.addChild(textLayout);
	}

	@Override
	public final void accept(WallStyle pictureOptions) {
		dataPoint.addChild(pictureOptions);
	}

	@Override
	public final void accept(AxisGroup marker) {
		dataPoint.addChild(marker);
	}

	@Override
	public final void onModelReady(BooleanValue value) {
		dataPoint.addChild(value);
	}

	/**
	 * Both idx and explosion call this, so dataPoint receives one Index per occurrence of either
	 * tag.
	 */
	@Override
	public final void accept(Index id) {
		dataPoint.addChild(id);
	}

}
