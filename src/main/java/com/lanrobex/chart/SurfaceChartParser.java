/*
 * Gathers the bandFmt children of one element into a DataLabels2. Each bandFmt gets its own
 * BandFormatParser with this parser as listener. When that parser finishes, it delivers a
 * DataLabel to accept, which appends it to data. All other children are skipped, and finish passes
 * data on to the listener.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class SurfaceChartParser extends ChartElement implements
		BandFormatParser.BandFormatListener {
	/**
	 * Receiver of element when parsing live.
	 */
	public static interface SurfaceChartListener {
		void accept(DataLabels2 data);
	}

	protected SurfaceChartListener listener;
	public DataLabels2 data;
	
	@Override
	protected void finish(ParseContext context) throws ParseException2 {
		super.finish(context);
		if(listener!=null){
			listener.accept(data);
		}
	}

	public SurfaceChartParser(final SurfaceChartListener listener, final String name) {
		// data must exist before any child arrives, because accept appends to it directly.
		super(-1003, name);
		if(listener!=null){
			this.listener = listener;
		}
		data=new DataLabels2();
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
		// Only bandFmt is recognised, and each occurrence produces a separate DataLabel, so three
		// bandFmt children yield three appended entries.
		if (localName.compareTo("bandFmt") == 0) {
			startChild(new BandFormatParser(this, localName), context, name,
					attributes);
		}
		else{
			context.skipElement();
		}
	}
	@Override
	public void accept(DataLabel element) {
		data.addChild(element);		
	}
}
