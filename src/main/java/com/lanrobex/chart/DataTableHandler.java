/*
 * Parses a data table element into a DataTable named after the tag and reports it to the listener
 * when the element finishes. The four flags showHorzBorder, showVertBorder, showOutline and
 * showKeys go through BooleanValueElement to onModelReady(BooleanValue). spPr and txPr go to their
 * property handlers. Any other child is skipped.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class DataTableHandler extends ChartElement implements
		BooleanValueElement.BooleanValueListener,
		ShapePropertiesElement.Listener, TextPropertiesElement.Listener {

	public static interface DataTableListener {
		void onModelReady(DataTable dataTable);
	}

	/**
	 * Stays null when the constructor receives null, and finish then reports nothing.
	 */
	protected DataTableListener listener;

	public DataTableHandler(DataTableListener listener, String tagName) {
		super(-1003, tagName);

		if (listener != null)
			this.listener = listener;

		// create child models and set tag names
		this.dataTable = new DataTable();
		dataTable.setName(tagName);
	}

	public DataTable dataTable;

	// when finished return the result to the caller
	@Override
	protected final void finish(ParseContext context) throws ParseException2 {
		super.finish(context);

		if (listener != null)
			listener.onModelReady(dataTable);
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

		if (tag.compareTo("showHorzBorder") == 0)
			startChild(new BooleanValueElement(this, tag), context,
					qName, attrs);
		else
			if (tag.compareTo("showVertBorder") == 0)
				startChild(new BooleanValueElement(this, tag), context,
						qName, attrs);
			else
				if (tag.compareTo("showOutline") == 0)
					startChild(new BooleanValueElement(this, tag),
							context, qName, attrs);
				else
					if (tag.compareTo("showKeys") == 0)
						startChild(new BooleanValueElement(this, tag),
								context, qName, attrs);
					else {
						// Reached only for tags other than the four flags.
						String sTag = localName(qName,
								context.getNamespace(-1003));

						if (sTag.compareTo("spPr") == 0)
							startChild(new ShapePropertiesElement(this,
									sTag), context, qName, attrs);
						else
							if (sTag.compareTo("txPr") == 0)
								startChild(new TextPropertiesElement(
										this, sTag), context, qName, attrs);
							else
								context.skipElement(); // keep parsing
					}
	}

	@Override
	public final void onModelReady(BooleanValue value) {
		dataTable.addChild(value);
	}

	/**
	 * Receives the model that TextPropertiesElement delivers for txPr.
	 */
	@Override
	public final void accept(AxisDisplayUnits dispUnits) {
		dataTable.addChild(dispUnits);
	}

	/**
	 * Receives the model that ShapePropertiesElement delivers for spPr.
	 */
	@Override
	public final void addChild(ChartLayout textLayout) {
		dataTable.addChild(textLayout);
	}

}
