package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Reads a paragraph of the document body (w:p) into a ParagraphElement: the runs, the containers
 * of runs, the marks and tracked changes in it, in document order, after its properties (pPr, a
 * ParagraphPropertiesNode), reported from finish.
 */
public final class ParagraphElementParser extends MarkParser implements InlineListener {

	public interface ParagraphListener {
		void onParagraph(ParagraphElement paragraph);
	}

	private ParagraphListener listener;
	private ParagraphElement paragraph;

	public ParagraphElementParser(ParagraphListener listener) {
		super("p");
		this.listener = listener;
		paragraph = new ParagraphElement();
		paragraph.setName("p");
	}

	@Override
	public final void startChild(ParseContext context, String qName, Attributes attributes) throws SAXException {
		String localName = localName(qName, context);
		if ("pPr".equals(localName)) {
			startChild(new BlockPropertiesParser(this, new ParagraphPropertiesNode(), localName), context, qName, attributes);
		} else if (!WordContentParsers.startInline(this, this, localName, context, qName, attributes)) {
			context.skip();
		}
	}

	@Override
	protected final void finish(ParseContext context) throws ParseException2 {
		super.finish(context);
		listener.onParagraph(paragraph);
	}

	@Override
	public final void onInline(ChartElement3 node) {
		paragraph.addChild(node);
	}

	@Override
	protected final ChartElement3 marks() {
		return paragraph;
	}
}
