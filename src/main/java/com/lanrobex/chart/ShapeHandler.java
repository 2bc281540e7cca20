/*
 * Parses an element whose only recognised child is spPr into a Gridlines2 named after the tag. The
 * ShapePropertiesElement callback adds the resulting ChartLayout to shapeModel, and finish hands
 * the model to the listener. DataLabelsHandler uses this handler for leaderLines.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class ShapeHandler extends ChartElement implements
		ShapePropertiesElement.Listener {

	public static interface ShapeListener {
		void onModelReady(Gridlines2 plot_area);
	}

	/**
	 * Stays null when the constructor receives null, and finish then reports nothing.
	 */
	protected ShapeListener listener;

	public ShapeHandler(ShapeListener listener, String tagName) {
			super(-1003, tagName);

		if (listener != null)
			this.listener = listener;

		// create child models and set tag names
		this.shapeModel = new Gridlines2();
		shapeModel.setName(tagName);
	}

	public Gridlines2 shapeModel;

	// when finished return the result to the caller
	@Override
	protected final void finish(ParseContext context) throws ParseException2 {
		super.finish(context);

		if (listener != null)
			listener.onModelReady(shapeModel);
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

		// Any other child, including spPr written with different case, is skipped.
		if (tag.compareTo("spPr") == 0)
			startChild(new ShapePropertiesElement(this, tag), context,
					qName, attrs);
		else
			context.skipElement(); // keep parsing
	}

	@Override
	public final void addChild(ChartLayout layout) {
		shapeModel.addChild(layout);
	}

}
