package com.lanrobex.chart;

import org.xml.sax.Attributes;

/**
 * Reads a w:altChunk's relationship id (r:id, the relationships namespace -200) and reports it at the
 * end tag. Its altChunkPr is skipped.
 */
public final class AltChunkParser extends ChartLeafElement {

	public interface AltChunkListener {
		void onObjectMarker(ObjectMarkerElement marker);
	}

	private AltChunkListener listener;
	private ObjectMarkerElement marker;

	public AltChunkParser(AltChunkListener listener) {
		super("altChunk");
		this.listener = listener;
		marker = new ObjectMarkerElement();
		marker.setName("altChunk");
	}

	@Override
	public final void startElement(String qName, Attributes attributes, ParseContext context) throws ParseException2 {
		super.startElement(qName, attributes, context);
		ParseContext.Namespace r = context.getNamespace(-200);
		if (r != null) {
			marker.id = attributes.getValue(r.prefix + "id");
		}
	}

	@Override
	protected final void finish(ParseContext context) throws ParseException2 {
		super.finish(context);
		listener.onObjectMarker(marker);
	}
}
