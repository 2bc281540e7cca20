package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Reads a structured document tag around block content (w:sdt) into an AnnotatedBlockWrapper,
 * reported from finish. Its sdtContent holds the same block content as a custom XML element and is
 * read by a CustomXmlBlockParser; sdtPr and sdtEndPr are skipped.
 */
public final class SdtParser extends ContainerParser implements CustomXmlBlockListener {

	public interface SdtListener {
		void onParagraphWrapper(AnnotatedBlockWrapper sdt);
	}

	private SdtListener listener;
	private AnnotatedBlockWrapper sdt;

	public SdtParser(SdtListener listener) {
		super("sdt");
		this.listener = listener;
		sdt = new AnnotatedBlockWrapper();
		sdt.setName("sdt");
	}

	@Override
	public final void startChild(ParseContext context, String qName, Attributes attributes) throws SAXException {
		if ("sdtContent".equals(localName(qName, context))) {
			startChild(new CustomXmlBlockParser(this), context, qName, attributes);
		} else {
			context.skip();
		}
	}

	@Override
	protected final void finish(ParseContext context) throws ParseException2 {
		super.finish(context);
		listener.onParagraphWrapper(sdt);
	}

	@Override
	public final void addCustomXml(BlockContainer content) {
		content.setName("sdtContent");
		sdt.content = content;
	}
}
