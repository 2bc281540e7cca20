/*
 * Collects the children of one element into a DataLabel. An idx child is read by AxisIdElement and
 * an spPr child by ShapePropertiesElement, and both report back through the callbacks at the end,
 * which append to data. Every other child is skipped, and finish passes data to the listener when
 * the element closes.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class BandFormatParser extends ChartElement implements AxisIdElement.Listener,
ShapePropertiesElement.ShapePropertiesListener {
	/**
	 * Receiver of element when parsing live.
	 */
	public static interface BandFormatListener {
		void accept(DataLabel data);
	}

	protected BandFormatListener listener;

	public DataLabel data;
	/**
	 * {@inheritDoc}
	 */
	protected void finish(ParseContext context) throws ParseException2 {
		super.finish(context);
		if (listener != null)
			listener.accept(data);
	}

	/**
	 * 构造解析类
	 */
	public BandFormatParser(final BandFormatListener listener,
			final String name) {
		// A null listener leaves the field null; data is still filled, but no one is notified in
		// finish.
		super(-1003, name);
		if (listener != null) {
			this.listener = listener;
		}
		data=new DataLabel();
		data.setName(name);
	}

	@Override
	public void startElement(final String uri, final Attributes attributes,
			final ParseContext context) throws ParseException2 {
		super.startElement(uri, attributes, context);
	}

	@Override
	public void startChild(final ParseContext context, final String name,
			final Attributes attributes) throws SAXException {
		final String localName = localName(name,
				context.getNamespace(-1003));
		if(localName.compareTo("idx")==0){
			startChild(new AxisIdElement(this, localName), context, name, attributes);
		}else{
			// spName is derived the same way as localName, so this inner branch tests the same
			// name; only spPr gets a handler here.
			final String spName = localName(name, context.getNamespace(-1003));
			if (spName.compareTo("spPr") == 0) {
				startChild(new ShapePropertiesElement(this, spName),
						context, name, attributes);
			}else{
				context.skipElement();
			}
		}
	}

	/**
	 * Each callback passes its argument straight to data.addChild with no checks, so how repeated
	 * idx or spPr children are treated is up to DataLabel.
	 */
	@Override
	public void accept(Index e) {
		data.addChild(e);
	}

	@Override
	public void addChild(ChartLayout e) {
		data.addChild(e);
	}
}
