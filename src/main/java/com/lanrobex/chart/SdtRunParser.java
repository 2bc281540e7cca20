package com.lanrobex.chart;

import java.util.Iterator;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Reads a structured document tag around table cells (w:sdt in a row) into a BlockGroupElement
 * holding the cells and marks of its sdtContent, reported from finish. The sdtContent holds the same
 * content as a custom XML element in a row and is read by a CustomXmlRunParser; sdtPr and sdtEndPr
 * are skipped.
 */
public final class SdtRunParser extends ContainerParser implements CustomXmlRunListener {

	public interface SdtRunListener {
		void onBlockGroup(BlockGroupElement sdt);
	}

	private SdtRunListener listener;
	private BlockGroupElement sdt;

	public SdtRunParser(SdtRunListener listener) {
		super("sdt");
		this.listener = listener;
		sdt = new BlockGroupElement();
		sdt.setName("sdt");
	}

	@Override
	public final void startChild(ParseContext context, String qName, Attributes attributes) throws SAXException {
		if ("sdtContent".equals(localName(qName, context))) {
			startChild(new CustomXmlRunParser(this), context, qName, attributes);
		} else {
			context.skip();
		}
	}

	@Override
	protected final void finish(ParseContext context) throws ParseException2 {
		super.finish(context);
		listener.onBlockGroup(sdt);
	}

	@Override
	public final void addCustomXmlRun(CustomXmlRun content) {
		for (Iterator<ChartElement3> it = content.children(); it.hasNext();) {
			sdt.addChild(it.next());
		}
	}
}
