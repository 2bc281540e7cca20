/*
 * Builds a SeriesBase from one element's children. varyColors, ser, dLbls, firstSliceAng and
 * holeSize each get their own parser, and every parser reports through the callback for its result
 * type. Each callback adds the result to seriesBase, and finish then passes seriesBase to the
 * listener.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class PieChartParser extends ChartElement implements 
	BooleanValueElement.BooleanValueListener,
	DataLabelsHandler.DataLabelsListener,
	IntValParser.IntValListener,
	TextValueElement.TextValueListener,
	PieSeriesElement.Callback {

	public static interface PieChartListener {
		public void accept(SeriesBase seriesBase);
	};

	public SeriesBase seriesBase;

	protected PieChartListener listener;
	
	public PieChartParser(PieChartListener listener, String prefix) {
		super(-1003, prefix);
		if (listener != null)
			this.listener = listener;
		
		seriesBase = new SeriesBase();
		seriesBase.setName(prefix);
	}

	@Override
	protected final void finish(ParseContext context) throws ParseException2 {
		super.finish(context);
		if (listener != null)
			this.listener.accept(seriesBase);
	}

	@Override
	public final void startElement(String uri, Attributes attrs,
			ParseContext context) throws ParseException2 {
		// No attributes are read from this element itself.
		super.startElement(uri, attrs, context);
	}

	@Override
	public final void startChild(ParseContext context, String name,
			Attributes attrs) throws SAXException {
		String localName = localName(name, context.getNamespace(-1003));

		// Every ser element gets its own PieSeriesElement, so each series is parsed separately.
		if (localName.compareTo("varyColors") == 0) {
			startChild(new BooleanValueElement(
					this, localName), context, name, attrs);
		} else if (localName.compareTo("ser") == 0) {
			startChild(new PieSeriesElement(this,
				localName), context, name, attrs);
		} else if (localName.compareTo("dLbls") == 0) {
			startChild(new DataLabelsHandler(
					this, localName), context, name, attrs);
		} else if (localName.compareTo("firstSliceAng") == 0) {
			// firstSliceAng yields an IntegerValue named "firstSliceAng" through
			// accept(IntegerValue), so val="90" stores 90.
			startChild(new IntValParser(this,
				localName), context, name, attrs);
		} else if (localName.compareTo("holeSize") == 0) {
			// holeSize is handled by TextValueElement, not IntValParser, so no integer conversion
			// happens for it in this class.
			startChild(new TextValueElement(
					this, localName), context, name, attrs);
		} else {
			context.skipElement();
		}
	}

	/**
	 * The callbacks do no filtering of their own: every result, including one per ser child, is
	 * passed straight to seriesBase.addChild.
	 */
	@Override
	public final void accept(SpacingPercent2 child) {
		this.seriesBase.addChild(child);
	}

	@Override
	public final void accept(IntegerValue child) {
		this.seriesBase.addChild(child);
	}

	@Override
	public final void onModelReady(DataLabelList child) {
		this.seriesBase.addChild(child);
	}

	@Override
	public final void accept(DataPoint child) {
		this.seriesBase.addChild(child);
	}

	@Override
	public final void onModelReady(BooleanValue child) {
		this.seriesBase.addChild(child);
	}

}
